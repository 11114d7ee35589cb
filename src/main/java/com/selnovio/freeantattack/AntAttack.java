/*
 * Hosts the game in one activity. onCreate builds a full-screen RelativeLayout with the Superficie
 * game view underneath and a banner AdView on top of it, placed bottom-centred and hidden at
 * start. Superficie is given the Preferencias and the AdView itself, so showing the banner is left
 * to it. The lifecycle callbacks forward to both the ad and the game, and the back key is passed
 * to Superficie.
 */
package com.selnovio.freeantattack;

import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selnovio.freeantattack.resources.Preferencias;

public class AntAttack extends AppCompatActivity  {

	AdView mAdView;
    private Preferencias preferencias;
    private Superficie superficie;
    private String idAdmob = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Lanza la actividad
		super.onCreate(savedInstanceState);
		preferencias = new Preferencias(getApplicationContext());
		// The AdView must exist before this step, because Superficie receives it.
		mAdView = createAdView();
        superficie = new Superficie(getApplicationContext(),
				preferencias, mAdView);
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AdRequest adRequest = new AdRequest.Builder()
				.build();

        mAdView.loadAd(adRequest);

        RelativeLayout layoutPrincipal = new RelativeLayout(this);
		layoutPrincipal.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		layoutPrincipal.addView(superficie);
		// Parametros de posicion del banner
		RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both margins scale with screen height. On a screen 1920 pixels tall, the top margin is
        // 147 and the bottom margin is 480, so the banner sits 480 pixels above the bottom edge.
        paramsBanner.setMargins(0, getApplicationContext().getResources()
                .getDisplayMetrics().heightPixels/13, 0, getApplicationContext().getResources()
                .getDisplayMetrics().heightPixels/4);
        paramsBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramsBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAdView.setVisibility(View.INVISIBLE);
		layoutPrincipal.addView(mAdView, paramsBanner);

		setContentView(layoutPrincipal);
	}

	private AdView createAdView() {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(idAdmob);
		adView.setBackgroundColor(Color.TRANSPARENT);
		return adView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			superficie.keyBack();
			// Back is handled only by Superficie, and super is skipped for this key.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		// The ad is paused before the game is paused, and it is resumed again in onResume.
		mAdView.pause();
		super.onPause();
		if(superficie != null){
			superficie.pausar();
		}
	}
	
	@Override
	protected void onResume() {
		// Cuando la aplicacion vuelve a primer plano
		super.onResume();
		mAdView.resume();
		// An exception from reanudar is printed and swallowed, so onResume still completes.
		try {
			if (superficie != null) {
				superficie.reanudar();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}
}
