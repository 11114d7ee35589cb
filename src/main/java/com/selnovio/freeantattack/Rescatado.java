/*
 * Models a rescued character on a 128-by-128 grid with stacked heights, seen from an isometric
 * view. Its life runs in this order: waiting to be picked up, lifted by levantar, then following
 * the hero, and possibly falling, being squashed, being bitten or exploding. posicionInicial or
 * posicionPantallaActual sets up or restores the state, and cargarBitmaps must run before any
 * sound or drawing. mover is called each tick and reads the shared map, ants and hero. Timed steps
 * go through one Handler: they set moviendo to true and clear it in a delayed Runnable, and mover
 * starts no new fall, squash or bite step while moviendo is true.
 */
package com.selnovio.freeantattack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.os.Handler;

import com.selnovio.freeantattack.resources.BitmapsDraw;
import com.selnovio.freeantattack.resources.Mando;
import com.selnovio.freeantattack.resources.Mapa;
import com.selnovio.freeantattack.resources.Preferencias;
import com.selnovio.freeantattack.resources.Rotulo;
import com.selnovio.freeantattack.resources.Sonidos;

import java.util.Random;

public class Rescatado {
	//bitmap
	protected Bitmap bitmap;
	/**
	 * Sprite source set by cargarBitmaps; dibujar reads the boy or girl list from it depending on
	 * the preference.
	 */
	protected BitmapsDraw bitmaps;	
	//coordenadas
	protected int x,y;
	//altura
	private int altura;
	private Paint paint = new Paint();
	//sonido
	protected Sonidos sonidos;
	/**
	 * Every delayed animation step below is posted through this single handler, so later steps of
	 * one action are chained inside earlier Runnables.
	 */
	private Handler handler = new Handler();	
	//si es chico o chica
	private Preferencias preferencias;
	//posiciones iniciales
	private int xIni;
	/**
	 * xIni, yIni and alturaIni keep the start cell chosen by posicionInicial so
	 * posicionPantallaActual can restore it.
	 */
	private int yIni;
	private int alturaIni;
	//indica si su direccion final es saliendo de la pantalla
	private boolean pantallaTerminada;
	/**
	 * Facing 0 to 3; direction 0 moves toward smaller y, 1 toward smaller x, 2 toward larger y and
	 * 3 toward larger x, as enDireccion and girar show.
	 */
	private int direccion;
	/**
	 * Sprite row; dibujar picks image direccion + indiceBitmap*4.
	 */
	private int indiceBitmap;
	/**
	 * Follow state that mover switches on; reset to 0, set to 1 by levantar.
	 */
	private int estadoUnion;
	//si se esta moviendo
	protected boolean moviendo;
	//si cayendo por un agujero u obstaculo sin caer al abismo
	protected boolean cayendo;
	private boolean chafado;
	//pasos de caida que le quedan para terminar
	private int pasosCaida;
	//true si esta cayendo pasos
	private boolean cayendoPaso;
	//pasos de que le quedan para levantarse al caer. posicion chafado
	private int pasosChafado;
	//si se dibuja
	private boolean dibujar;
	//si la caida empieza desde lo alto
	private boolean caidaEnAlto;
	//si ha recibido mordisco
	private boolean mordido;

    /**
     * Only flags are reset here; the position stays unset until posicionInicial, and bitmaps and
     * sonidos stay null until cargarBitmaps.
     */
    public Rescatado(Preferencias pref) {
		this.preferencias=pref;
		paint.setColor(Color.BLACK);        
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(80);
		moviendo=false;
		cayendo=false;
		chafado=false;
		pasosCaida=0;
		cayendoPaso=false;
		pasosChafado=0;
		dibujar=true;
		caidaEnAlto=false;
		mordido=false;
	}
	
	//indica si el rescatado esta por delante del heroe en su direccion
	public boolean enDireccion(Heroe heroe){
		// For example, with the hero facing 0 the rescued one counts as ahead when its y is below
		// the hero's y.
		switch (heroe.getDireccion()) {
		case 0: return y<heroe.y;
		case 1: return x<heroe.x;
		case 2: return y>heroe.y;
		case 3: return x>heroe.x;
		default:
			return false;
		}
	}
	
	//calcula posicion inicial en la pantalla
	public void posicionInicial(int zoneXY){
		//numero aleatorio para calcular la posicion
		int random = (new Random()).nextInt(4);
		
		// Zone 0 has one fixed spot, and zones 1 to 9 choose one of four spots from random in
		// 0..3. Any other zone leaves x, y and altura unchanged but still resets the state below.
		switch (zoneXY) {
		case 0: x=115; y=54; altura=1; break;
			  
		case 1: switch(random){
				case 0:  x=99; y=13; altura=1; break;
                case 1:  x=67; y=84; altura=1; break;
                case 2:  x=85; y=72; altura=3; break;
                case 3: x=106; y=70; altura=1; break;
				}
				break;              
                
        case 2: switch(random){
				case 0: x=29; y=56; altura=2;  break;
                case 1: x=46; y=53; altura=6; break;
                case 2: x=95; y=112; altura=5; break;
                case 3: x=60; y=64; altura=5; break;
				}
                break;
                                             
        case 3: switch(random){
				case 0: x=122; y=79; altura=3; break;
                case 1: x=115; y=113; altura=6; break;
                case 2: x=126; y=62; altura=1; break;
                case 3: x=104; y=26; altura=2; break;
				}
                break;
                
        case 4: switch(random){
				case 0: x=55; y=113; altura=1; break;
                case 1: x=30; y=96; altura=2; break;
                case 2: x=48; y=21; altura=1; break;
                case 3: x=47; y=7; altura=2; break;
				}
                break;
                
        case 5: switch(random){
				case 0: x=7; y=81; altura=1;   break;
                case 1: x=13; y=57; altura=1;   break;
                case 2: x=12; y=4; altura=3;   break;
                case 3: x=27; y=72; altura=2;   break;
				}
                break;
                
        case 6: switch(random){
				case 0: x=31; y=117; altura=6;   break;
                case 1: x=48; y=17; altura=6;   break;
                case 2: x=45; y=71; altura=3;   break;
                case 3: x=12; y=78; altura=4;   break;
				}
                break;
                
        case 7: switch(random){
				case 0: x=22; y=12; altura=3;   break;
                case 1: x=9; y=93; altura=5;   break;
                case 2: x=19; y=56; altura=3;   break;
                case 3: x=31; y=127; altura=2;   break;
				}
                break;
                
        case 8: switch(random){
				case 0: x=117; y=19; altura=4;   break;
                case 1: x=104; y=26; altura=6;   break;
                case 2: x=17; y=91; altura=6;   break;
                case 3: x=6; y=50; altura=4;   break;
				}
                break;
                
        case 9: switch(random){
				case 0: x=91; y=8; altura=3;   break;
                case 1: x=10; y=112; altura=5;   break;
                case 2: x=97; y=99; altura=3;   break;
                case 3: x=69; y=35; altura=6;   break;
				}
                break;
                
		}
		
		// The start cell is saved only after the switch, so xIni stores whatever position was just
		// chosen.
		pantallaTerminada=false;
		direccion=3;
		indiceBitmap=4;
		xIni=x;yIni=y;alturaIni=altura;
		estadoUnion=0;
		moviendo=false;
		cayendo=false;
		chafado=false;
		pasosCaida=0;
		cayendoPaso=false;
		pasosChafado=0;
		dibujar=true;
		caidaEnAlto=false;
		mordido=false;
	}
	
	//pone la posicion inicial en la pantalla actual una vez habiendose salido
    public void posicionPantallaActual(){
      // Restores the saved cell and resets every state flag to match posicionInicial, so an
      // explosion, fall or squash in progress is discarded.
      x=xIni;y=yIni;altura=alturaIni;
      pantallaTerminada=false;
      direccion=3;
      indiceBitmap=4;
      estadoUnion=0;
      moviendo=false;
      cayendo=false;
      chafado=false;
		pasosCaida=0;
		cayendoPaso=false;
		pasosChafado=0;
		dibujar=true;
		caidaEnAlto=false;
		mordido=false;
  }		
	
	public void cargarBitmaps(BitmapsDraw b, Sonidos sonidos){
		bitmaps=b;
		this.sonidos=sonidos;	
	}
	
	//rota la posicion del rescatado despues de que el mapa haya rotado
	public void rotar(){
		// Quarter turn on the 0..127 grid: (x,y) becomes (y, 127-x). For example, (10,20) becomes
		// (20,117). Facing goes up by one, wrapping from 3 to 0.
		int aux=x;
		x=y;
		y=127-aux;
		direccion=(direccion+1)%4;
	}
	
	//cambiamos el estado de mordido a true
	public void morder(){
		mordido=true;
	}	

	public boolean isMordido(){
		return mordido;
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	public int getAltura(){
		return altura;
	}

	protected boolean esta(int x, int y, int altura){
		return this.x==x && this.y==y && this.altura==altura;
	}

	public void explotar(){
		// Runs as a 750 ms chain: after 300 ms the sound plays and sprite row 5 cycles through
		// facings 1, 2 and 3 at 150 ms steps, then drawing stops. moviendo stays true for the
		// whole chain.
		moviendo=true;
		handler.postDelayed(new Runnable(){public void run(){
			sonidos.playExplotar();
			direccion=1;
			indiceBitmap=5;
			handler.postDelayed(new Runnable(){public void run(){
				direccion=2;
				indiceBitmap=5;
				handler.postDelayed(new Runnable(){public void run(){
					direccion=3;
					indiceBitmap=5;
					handler.postDelayed(new Runnable(){public void run(){
						dibujar=false;
						moviendo=false;
					}},150);
				}},150);		
			}},150);							
		}}, 300);			
	}
	
	public void levantar(){
		// After a 350 ms rise on row 3, the sprite returns to row 0 and estadoUnion becomes 1,
		// which starts the follow logic in mover.
		moviendo=true;
		indiceBitmap=3;
		handler.postDelayed(new Runnable(){public void run(){
			indiceBitmap=0;
			estadoUnion=1;
			moviendo=false;
		}},350);
	}
	
	public boolean isMoviendo(){
		return moviendo;
	}
	

	
	private void irAlHeroe(Heroe heroe, Mapa mapa, int rotacion, final Hormiga hormigas[]){
		// Turns toward the hero's previous cell and checks x before y, so a diagonal offset always
		// resolves to an x facing.
		if (x-heroe.getXAnterior()<0){
			direccion=3;
		}
		else if (x-heroe.getXAnterior()>0){
			direccion=1;
		}
		else if (y-heroe.getYAnterior()<0){
			direccion=2;
		}
		else if (y-heroe.getYAnterior()>0){
			direccion=0;
		}
		indiceBitmap=(indiceBitmap+1)%2;
		// Steps into the cell the hero just left only if no cube or ant is there; the hero itself
		// is not checked.
		if (!mapa.hayCubo(rotacion,heroe.getXAnterior(),heroe.getYAnterior(),altura) && 
				!hayHormigas(hormigas,heroe.getXAnterior(),heroe.getYAnterior(),altura)){
			x=heroe.getXAnterior();y=heroe.getYAnterior();sonidos.playPaso1();		
		}

	}

	public void intentarAvanzar(final int rotacion, final Mapa mapa, final Hormiga hormigas[], final Heroe heroe){
		moviendo=true;
		// The step happens 150 ms later, with moviendo true until then, so mover will not start
		// another step in the meantime.
		handler.postDelayed(new Runnable(){public void run(){
			Mando mandoVirtual=new Mando(new Rect());
			// Direction 0 is passed to Mando as index 4 and the others are passed as they are;
			// getDirX and getDirY then give the one-cell offset.
			if (direccion==0){mandoVirtual.setIndice(4);}
			else{mandoVirtual.setIndice(direccion);}
			int iX=mandoVirtual.getDirX();int iY=mandoVirtual.getDirY();
			
			indiceBitmap=(indiceBitmap+1)%2;
			if (!mapa.hayCubo(rotacion,x+iX,y+iY,altura) && 
				!hayHormigas(hormigas,x+iX,y+iY,altura) && 
				!heroe.esta(x+iX,y+iY)){
				x+=iX;y+=iY;sonidos.playPaso1();
				moviendo=false;
			}
			else{
				// moviendo is cleared before intentarSaltar, which sets it again only if a jump
				// actually starts. A cell blocked by the hero causes neither a step nor a jump.
				moviendo=false;
				if (!heroe.esta(x+iX,y+iY)){
					intentarSaltar(mapa,rotacion,hormigas,heroe);
				}			
			}
		}}, 150);
	}

		
	public void intentarAvanzarTrasSalto(final int rotacion, final Mapa mapa, final Hormiga hormigas[], final Heroe heroe){
		handler.postDelayed(new Runnable(){public void run(){
			Mando mandoVirtual=new Mando(new Rect());
			if (direccion==0){mandoVirtual.setIndice(4);}
			else{mandoVirtual.setIndice(direccion);}
			int iX=mandoVirtual.getDirX();int iY=mandoVirtual.getDirY();
			
			indiceBitmap=(indiceBitmap+1)%2;
			if (!mapa.hayCubo(rotacion,x+iX,y+iY,altura) && 
				!hayHormigas(hormigas,x+iX,y+iY,altura) && 
				!heroe.esta(x+iX,y+iY)){
				x+=iX;y+=iY;sonidos.playPaso1();
				moviendo=false;
			}
			else if (!heroe.esta(x+iX,y+iY)){
				altura+=1;
				indiceBitmap=2;
				handler.postDelayed(new Runnable(){public void run(){
					indiceBitmap=3;
					moviendo=false;																
				}},150);
			}
			else{moviendo=false;}
		}}, 150);
	}

	public void intentarSaltar(final Mapa mapa, final int rotacion, final Hormiga hormigas[], final Heroe heroe){
		
		// Jumps unless it is at height 4 or less with a cube directly above. Above height 4 the
		// ceiling test is skipped. altura rises at once, and the forward step is tried 150 ms
		// later.
		if (!(altura<=4 && mapa.hayCubo(rotacion, x, y, altura+1))){
			moviendo=true;
			altura+=1;
			handler.postDelayed(new Runnable(){public void run(){
				indiceBitmap=0;
				intentarAvanzarTrasSalto(rotacion,mapa,hormigas,heroe);																
			}},150 );
		}	
	}
	//avanza en la direccion en la que mira el heroe
	public void intentarAvanzarDelante(final int rotacion, final Mapa mapa, final Hormiga hormigas[], final Heroe heroe){
		// Uses the hero's facing rather than its own, and adopts that facing. Unlike
		// intentarAvanzar it does not check the hero's cell before stepping and sets no moviendo
		// delay.
		Mando mandoVirtual=new Mando(new Rect());
		if (heroe.getDireccion()==0){mandoVirtual.setIndice(4);}
		else{mandoVirtual.setIndice(heroe.getDireccion());}
		int iX=mandoVirtual.getDirX();int iY=mandoVirtual.getDirY();
		direccion=heroe.getDireccion();
		indiceBitmap=(indiceBitmap+1)%2;
		if (!mapa.hayCubo(rotacion,x+iX,y+iY,altura) && 
			!hayHormigas(hormigas,x+iX,y+iY,altura) ){
			x+=iX;y+=iY;sonidos.playPaso1();
		}
		else if (!heroe.esta(x+iX,y+iY)){			
			intentarSaltar(mapa,rotacion,hormigas,heroe);
		}			
	}
	
	protected boolean hayHormigas(Hormiga[] hormigas, int x,int y,int altura){
		// Ants are checked only at ground level 0, and the loop reads exactly five entries, so the
		// array must hold at least five.
		if (altura==0){
			for (int i = 0; i < 5; i++) {
				if (hormigas[i].esta(x,y)) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	
	private int distancia(Heroe heroe){
		// Ignores height. It returns 0 for the same cell and 1 for an orthogonal neighbour. It
		// returns 2 when |dx|+|dy| is at most 5, which includes diagonal neighbours, and 3
		// otherwise. For example, dx=3, dy=2 gives 2 and dx=3, dy=3 gives 3.
		if((heroe.x==x && heroe.y==y) ){
			return 0;
		}
		else if ( (heroe.x-x==0 && Math.abs(heroe.y-y)==1) || (heroe.y-y==0 && Math.abs(heroe.x-x)==1)){
			return 1;
		}
		else if ( (Math.abs(heroe.x-x)<1 && Math.abs(heroe.y-y)<6) ||
				(Math.abs(heroe.x-x)<2 && Math.abs(heroe.y-y)<5) || 
				(Math.abs(heroe.x-x)<3 && Math.abs(heroe.y-y)<4) ||
				(Math.abs(heroe.x-x)<4 && Math.abs(heroe.y-y)<3) || 
				(Math.abs(heroe.x-x)<5 && Math.abs(heroe.y-y)<2) ||
				(Math.abs(heroe.x-x)<6 && Math.abs(heroe.y-y)<1)){
			return 2;
		}
		else {
			return 3;
		}
	}
	private void girar(Heroe heroe){
		int dI = heroe.x - x;
		int dJ = heroe.y - y;

		// Faces the larger axis of the offset, and ties go to the vertical facings 0 or 2. For
		// example, dI=2, dJ=-2 gives 0.
		if ((dI == 0 && dJ < 0) || (dJ<0 && Math.abs(dI)<=Math.abs(dJ))) {
			direccion = 0;
		}
		else if ((dI == 0 && dJ > 0) || (dJ>0 && Math.abs(dI)<=Math.abs(dJ))) {
			direccion = 2;
		}
		else if ((dJ == 0 && dI < 0) || (dI<0 && Math.abs(dJ)<Math.abs(dI))) {
			direccion = 1;
		}
		else if ((dJ == 0 && dI > 0) || (dI>0 && Math.abs(dJ)<Math.abs(dI))) {
			direccion = 3;
		}
		else{ 
			// Reached only when the hero is on the same cell. moviendo is then held true for 25
			// ms, which stops mover case 1 from calling intentarAvanzar.
			moviendo=true;
			handler.postDelayed(new Runnable(){public void run(){
				moviendo=false;
			}},25);
			
		}
	
	}
	
	public boolean estaDetrasAbajo(Heroe heroe){
		// Checks the cell one step opposite the hero's facing, one level below the hero; a hero at
		// ground level never has such a cell.
		if (heroe.getAltura()>0){
			int x=heroe.x;
			int y=heroe.y;
			switch (heroe.getDireccion()) {
			case 0: y+=1;
				break;
			case 1: x+=1;
				break;
			case 2: y-=1;
				break;
			case 3: x-=1; 
				break;
			default:
				break;
			}
			return (this.x==x && this.y==y && altura==heroe.getAltura()-1);
		}
		else{ 
			return false;
			}
	}
	/**
	 * 
	 * @param rotacion Sirve para buscar los cubos
	 * @param mapa El mapa
	 * @param rotuloRescatado Para restarle uno del numero de rescatados al escaparse de la hormiga
	 */
	public void mover (final int rotacion, final Mapa mapa, final Heroe heroe, final Hormiga hormigas[], Pantalla pantalla, Rotulo rotuloRescatado){
		
		// A bite takes priority over the squash countdown, which takes priority over falling. Each
		// of those ends the tick with return, except a squash step, which still runs the follow
		// switch below.
		if (!moviendo){
			if(mordido){
				rotuloRescatado.restar();
				// mordido is cleared whether or not saltarMordido could jump.
				saltarMordido(mapa,rotacion,pantalla);
				mordido=false;
				return;
			}
			else if (pasosChafado>0){
				pasoChafado(rotacion,mapa,hormigas,heroe);
			}
			else{
				// A new fall is measured only when no fall is pending. While pasosCaida is above
				// 0, every free tick goes to caer until the fall is done.
				if (pasosCaida==0){
					//comprueba si esta a punto de caer por un agujero, pendiente o al abismo y lo contabiliza en pasosCaida
					comprobarCaida(rotacion,mapa,hormigas,heroe);				
				}
				if (pasosCaida>0){
					caer(hormigas,pantalla);
					return;
				}
			}			
		}
		
		// estadoUnion 0 is not yet picked up, 1 is following from a distance, 2 is next to the
		// hero, and 3 is lost (distance over 2), waiting for heroe.estaCerca to rejoin.
		switch (estadoUnion) {
		// Beyond distance 2 it gets lost, at 0 or 1 it becomes adjacent, and otherwise it turns
		// and steps toward the hero.
		case 1: 
			if (distancia(heroe)>2){
				estadoUnion=3;
			}
			else{ 
				if (distancia(heroe)==1 || distancia(heroe)==0){
					estadoUnion=2;
				}
				else{
					if (!chafado){
						girar(heroe);
						if (!moviendo){//solo avanza si se pudo girar
							intentarAvanzar(rotacion,mapa,hormigas,heroe);
						}
					}
					break;
				}
			}
			break;
		case 2:
			if (!chafado){
				// It stays put when it is within one cell in both axes or at a different height,
				// unless it sits diagonally with the same facing as the hero or shares the hero's
				// exact cell. In those cases it walks in the hero's facing. Of the stay-put cases,
				// only a diagonal neighbour moves, into the hero's previous cell.
				if (((Math.abs(heroe.getX() - x) <= 1 && Math.abs(heroe.getY() - y) <= 1) || heroe.getAltura() != altura)
						&& !((Math.abs(heroe.getX() - x) == 1 && Math.abs(heroe.getY() - y) == 1) && heroe.getDireccion() == direccion)
						&& !heroe.esta(x,y,altura)) {
					if (Math.abs(heroe.getX() - x) == 1 && Math.abs(heroe.getY() - y) == 1) {
						irAlHeroe(heroe, mapa, rotacion, hormigas);
					}
				} else {
					//el rescatado sigue al heroe
					intentarAvanzarDelante(rotacion,mapa,hormigas,heroe);
				}
				
				// The walking frames are kept only while the hero is actually walking: moving,
				// advancing, and neither falling nor jumping.
				if (!(heroe.isMoviendo() && !heroe.isCayendo() && !heroe.isSaltando() && heroe.isAvanzando())) {
					indiceBitmap = 0;
				}			
				
			}
			
			// A diagonal neighbour measures 2, so it drops back to case 1 unless irAlHeroe brought
			// it orthogonally next to the hero.
			if (distancia(heroe)>1){estadoUnion=1;}
			break;
			
		case 3:
			if (!chafado){
				indiceBitmap = 0;
			}
			if (heroe.estaCerca(this)){
				estadoUnion=1;
			}
			break;
		default:				
			break;
		}

	}
	
	public void saltarMordido(final Mapa mapa,final int rotacion, final Pantalla pantalla){
		// Uses the same ceiling test as intentarSaltar. The bite label shows for 350 ms and
		// moviendo for 150 ms, and the fall back down is left to a later mover tick.
		if (!(altura<=4 && mapa.hayCubo(rotacion, x, y, altura+1))){
			pantalla.mostrarRotulosTextoMordido();
			moviendo=true;
			altura+=1;
			indiceBitmap=2;
			sonidos.playMordido();
			handler.postDelayed(new Runnable(){public void run(){
				moviendo=false;																
			}},150);		
			handler.postDelayed(new Runnable(){public void run(){
				pantalla.ocultarRotulosTextoMordido();
			}}, 350);
		}
	}
	
	private  void comprobarCaida(int rotacion, Mapa mapa, Hormiga[] hormigas, Heroe heroe){
		pasosCaida=0;
		// Support behind it, either a cube or an ant behind at height 1, prevents a fall only
		// while it is following (state 1) or next to a hero that is walking rather than falling or
		// jumping.
		if (mapa.hayCuboDetras(this,rotacion) || hayHormigasDetrasAbajo(hormigas,altura)){
			if ((estadoUnion==1) || (estadoUnion==2 && heroe.isMoviendo() && !heroe.isCayendo() && !heroe.isSaltando())){
				return;
			}
		}
		pasosCaida=cuantaCaida(rotacion,mapa,hormigas,heroe);
		return;
	}

	private int cuantaCaida(int rotacion, Mapa mapa, Hormiga[] hormigas, Heroe heroe){
		int cont=0;
		int alt=altura;
		//si esta a altura 7 la pone a 6 y suma un paso
		if (alt>6){
			alt--;
			cont++;
		}
		// Counts empty levels below until a cube, ant or the hero gives support. For example, at
		// altura 3 with a cube only at level 0, levels 2 and 1 are empty, so it returns 2; with
		// nothing below, the result equals altura.
		while( alt > 0 && !(mapa.hayCubo(rotacion,x,y,alt-1) || hayHormigas(hormigas,x,y,alt-1) || heroe.esta(x, y, alt-1))){
			cont++;
			alt--;					
		} 
		return cont;
	}
	
	protected boolean hayHormigasDetrasAbajo(Hormiga[] hormigas, int altura){
		if (altura==1){
			int x=this.x;
			int y=this.y;
			switch (direccion) {
			case 0: y+=1;
				break;
			case 1: x+=1;
				break;
			case 2: y-=1;
				break;
			case 3: x-=1; 
				break;
			default:
				break;
			}
			for (int i = 0; i < 5; i++) {
				if (hormigas[i].esta(x,y)) {
					return true;
				}
			}
		} 
		return false;
	}
	
	public int getDireccion() {
		return direccion;
	}


	public void caer(Hormiga [] hormigas, Pantalla pantalla){
		moviendo=true;
		if (!cayendo){
			indiceBitmap=0;
			cayendo=true;
			// Only a one-step drop from height 1 or less counts as a low fall; any other fall can
			// squash an ant on landing.
			if (pasosCaida<=1 && altura<=1){caidaEnAlto=false;}
			else{caidaEnAlto=true;}
		}
		//con 4 o más pasos de caída el rescatado se chafa
		if (pasosCaida>3){chafado=true;}
		// Each call above the last step drops one level after 150 ms and clears moviendo, so the
		// next mover tick calls caer again. For example, 4 steps from altura 4 mean three such
		// drops, then caerFinal from altura 1.
		if (pasosCaida>1){
			handler.postDelayed(new Runnable(){public void run(){
				indiceBitmap=2;
				altura-=1;
				pasosCaida--;																					
				moviendo=false;
			}},150);
		}
		else{			
			caerFinal(hormigas,pantalla);			
		}				
	}

	private void caerFinal(final Hormiga[] hormigas, final Pantalla pantalla){
			// If a live ant is at ground level beneath, the landing happens on top of it without
			// lowering, and the ant is squashed only when caidaEnAlto is set.
			handler.postDelayed(new Runnable(){public void run(){
				//cae sobre una hormiga viva
				if (hayHormigasSinAplastar(hormigas,x,y,altura-1)){
					//si cae desde lo alto la aplasta
					if (caidaEnAlto){
						chafarHormiga(hormigas,x,y,altura-1);
						esperarHormigaChafada(pantalla);
					}
					caidaEnAlto=false;
					handler.postDelayed(new Runnable(){public void run(){
						pasosCaida--;
						cayendo=false;
						moviendo=false;
						if (chafado){
							sonidos.playChaf();
							// 40 squash steps, taken one per mover tick at 150 ms each, keep it
							// lying down for about six seconds.
							pasosChafado=40;
							indiceBitmap=4;
							esperarCaida(pantalla);
						}
					}},150);
				}
				else{
					// Lands one level lower; the ant check below then looks at the new level
					// beneath.
					altura-=1;
					pasosCaida--;				
					if (chafado){
						handler.postDelayed(new Runnable(){public void run(){
							sonidos.playChaf();
							cayendo=false;													
							moviendo=false;
							pasosChafado=40;						
							indiceBitmap=4;	
							if (hayHormigasSinAplastar(hormigas,x,y,altura-1) && caidaEnAlto){
								chafarHormiga(hormigas,x,y,altura-1);
								esperarHormigaChafada(pantalla);
							}
							caidaEnAlto=false;
							esperarCaida(pantalla);
						}},150);
					}	
					else{					
						indiceBitmap=2;
						sonidos.playCaida();
						if (hayHormigasSinAplastar(hormigas,x,y,altura-1) && caidaEnAlto){
							chafarHormiga(hormigas,x,y,altura-1);
							esperarHormigaChafada(pantalla);
						}
						caidaEnAlto=false;
						// Landing frames are rows 2, 3 then 0 over 550 ms, and moviendo stays true
						// until the end.
						handler.postDelayed(new Runnable(){public void run(){
							indiceBitmap=3;
							handler.postDelayed(new Runnable(){public void run(){
								indiceBitmap=0;
								handler.postDelayed(new Runnable(){public void run(){	
									cayendo=false;															
									moviendo=false;
								}},150);
							}},250);
						}},150);
					}
				}
			}},100); 
	}
	
	private void esperarCaida(final Pantalla pantalla){
			pantalla.mostrarRotulosTextoCaidaRescatado();
			// The fall label stays up for 750 ms.
			handler.postDelayed(new Runnable(){public void run(){
				pantalla.ocultarRotulosTextoCaidaRescatado();
			}}, 750);
	}	
	
	protected boolean hayHormigasSinAplastar(Hormiga[] hormigas, int x,int y,int altura){
		if (altura==0){
			for (int i = 0; i < 5; i++) {
				// Same scan as hayHormigas, but ants already squashed do not count, so the same
				// ant cannot be squashed twice.
				if (hormigas[i].esta(x,y) && !hormigas[i].isChafada()){ 
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	
	public void pasoChafado(int rotacion, final Mapa mapa, final Hormiga[] hormigas, final Heroe heroe){
		moviendo=true;
		// On the last step it shows row 3, then stands up on row 0 after 350 ms. The final
		// decrement leaves pasosChafado at 0 and clears chafado.
		if (pasosChafado<=1){
			indiceBitmap=3;
			handler.postDelayed(new Runnable(){public void run(){
				indiceBitmap=0;
				pasosChafado--;
				moviendo=false;	
				chafado=false;
			}},350);
		}
		else{
			indiceBitmap=4;
			// While lying down it can keep sliding down one level per step, without the support
			// exception used by comprobarCaida.
			if (pasosCaida==0){comprobarCaidaChafado(rotacion,mapa,hormigas,heroe);}
			if (pasosCaida>0){altura--;pasosCaida--;}
			handler.postDelayed(new Runnable(){public void run(){
				pasosChafado--;
				moviendo=false;					
			}},150);
		}	
	}

	//metodo alternativo para comprobar la caida de un chafado. En el chafado no hay que comprobar que no es obligatorio caerse si se encuentra a altura 2
	protected void comprobarCaidaChafado(int rotacion, Mapa mapa, Hormiga[] hormigas, Heroe heroe){
		pasosCaida=cuantaCaida(rotacion,mapa,hormigas,heroe);
	}
	
	protected void chafarHormiga(Hormiga[] hormigas, int x,int y,int altura){
		// Squashes every ant in the cell, and only at ground level 0.
		if (altura==0){
			for (int i = 0; i < 5; i++) {
				if (hormigas[i].esta(x,y)) {
					hormigas[i].chafar();
				}
			}
		} 
	}
	
	private void esperarHormigaChafada(final Pantalla pantalla){
			// The screen stays paused for one second while the squashed-ant label shows, then both
			// are undone together.
			pantalla.pausar();
			pantalla.mostrarRotulosTextoHormigaAplastada();
			sonidos.playAplastada();
			handler.postDelayed(new Runnable(){public void run(){
				pantalla.ocultarRotulosTextoHormigaAplastada();
				pantalla.desPausar();
			}}, 1000);
	}	

	public boolean pantallaTerminada(){
		// Any coordinate outside 0..127 means it has walked off the current screen.
		if (x>=128 || x<=-1 || y>=128 || y<=-1){
			return true;
		}
		return false;
	}
	
	public void dibujar(Canvas canvas, int tamCubo, int posCentroX, int posCentroY){
		if(dibujar){	
			if(preferencias.getBoyGirl()==1){
				// Sprite lists hold four facings per row; for example, facing 3 on row 4 selects
				// image 19.
				bitmap=bitmaps.getGirlBitmaps().get(direccion+indiceBitmap*4);
			}
			else{
				bitmap=bitmaps.getBoyBitmaps().get(direccion+indiceBitmap*4);
			}
			// Isometric projection: screen x grows with x+y by tamCubo, and screen y grows with
			// x-y by half a cube and is raised by one cube per height level. Both are centred on
			// the bitmap. For example, with tamCubo 10 and (2,1) at altura 1, the image is 30
			// right of centre and its top is 10 above posCentroY minus half its height.
			canvas.drawBitmap(
				bitmap,y*tamCubo + x*tamCubo+posCentroX-bitmap.getWidth()/2,
				-y*tamCubo/2 + x*tamCubo/2 +posCentroY-bitmap.getHeight()/2-tamCubo/2-altura*tamCubo,paint);
		}
	}

}
