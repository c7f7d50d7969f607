/*
 * Plays a list of Animations on one view one after another, looping back to the first when repeat
 * is on, which is the default. A Handler drives the sequence: after starting each animation, it
 * posts one runnable delayed by that animation's duration plus its start offset. The runnable
 * reports that index as stopped and starts the next one. currentAnimationIndex links
 * runNextAnimation and the runnable. stopAnimations and clearAnimations cancel the pending
 * runnable to halt the chain. Construct it on a thread with a Looper, such as the main thread,
 * because new Handler() binds to the current thread's looper.
 */
package com.lorrovo.coretravel.utils;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.lorrovo.coretravel.utils.helpers.LogHelpers;

import java.util.ArrayList;

public class CustomChainAnimation {

	public interface CustomAnimationStopListener {
		void onAnimationStop(int animationIndex);
	}

	public interface CustomAnimationStartListener {
		void onAnimationStart(int animationIndex);
	}

	private ArrayList<Animation> animationList = new ArrayList<Animation>();

	private View animatedView;

	/**
	 * Index of the animation started most recently; the runnable adds one to it to pick the next.
	 */
	private int currentAnimationIndex = 0;
	private boolean isRepeating = true;

	private Runnable animationChainRunner;
	private Handler animationChainHandler;

	private CustomAnimationStartListener animationStartListener = null;
	private CustomAnimationStopListener animationStopListener = null;

	public CustomChainAnimation(View animatedView) {
		this.animatedView  = animatedView;
		this.animationChainHandler = new Handler();

		// A single runnable instance is reused, so that removeCallbacks can cancel whichever post
		// is pending.
		this.animationChainRunner = new Runnable() {

			@Override
			public void run() {

				if (animationStopListener != null) {
					// The stop event comes from this timer, not from the Animation's own listener,
					// so it fires after the scheduled time.
					animationStopListener.onAnimationStop(currentAnimationIndex);
				}

				runNextAnimation(currentAnimationIndex + 1);
			}
		};
	}

	public void setViewThatAnimationWillBeApplied(View targetView) {
		this.animatedView = targetView;
	}

	public View getViewThatAnimationWillBeApplied() {
		return this.animatedView;
	}

	public void setRepeat(boolean isRepeating) {
		this.isRepeating = isRepeating;
	}

	/**
	 * Does nothing when no view is set; the list is kept, so a later start replays it.
	 */
	public void stopAnimations() {

		if (animatedView != null) {
			this.animationChainHandler.removeCallbacks(animationChainRunner);
			this.animatedView.clearAnimation();
			this.animatedView.setAnimation(null);
		}

	}

	public void addAnimation(Animation animation) {
		this.animationList.add(animation);
	}

	/**
	 * An out-of-range index is caught and logged, and the list is left unchanged.
	 */
	public void removeAnimationAt(int index) {

		try {
			this.animationList.remove(index);

		} catch (Exception e) {
			LogHelpers.printValues("Verilen index animasyon sayisindan fazla...");
		}
	}

	/**
	 * Unlike stopAnimations, this removes the pending runnable even when no view is set, and then
	 * empties the list.
	 */
	public void clearAnimations() {
		
		this.animationChainHandler.removeCallbacks(animationChainRunner);
		if(animatedView != null){
			this.animatedView.clearAnimation();
			this.animatedView.setAnimation(null);
		}

		this.animationList.clear();
	}

	public void setAnimationStopListener(CustomAnimationStopListener stopListener) {
		this.animationStopListener = stopListener;
	}

	public void setAnimationStartListener(CustomAnimationStartListener animationStartListener) {
		this.animationStartListener = animationStartListener;
	}

	/**
	 * Baslatirken once varsa calisan animasyonlar durdurulur,
	 * ardindan zincir 0 indisinden tekrar baslatilir
	 */
	public void startAniamtion() {

		// Cancels any pending runnable first, so that two chains never drive the same view at
		// once.
		stopAnimations();
		runNextAnimation(0);
	}

	/**
	 * Verilen parametreye göre animasyonu calistirir. Animasyon bitince, 
	 * callback döndürür.
	 *  
	 * @param targetIndex Baslatilacak Animasyonun indexi. 
	 * 						0 verirsek listedeki ilk animasyonu calistiririz
	 */
	private void runNextAnimation(int targetIndex) {

		// With no view or an empty list, nothing starts and nothing is posted, so the chain ends
		// here.
		if (animatedView != null && animationList.size() != 0) {

			if (targetIndex < 0) {
				targetIndex = 0;
			}

			/**
			 * Eger listedeki indisten büyük bir deger verildiyse ve repeat yok ise islemi sonlandiriyoruz
			 */
			if (targetIndex >= animationList.size()) {

				// For example, with three animations, the runnable after index 2 asks for 3. With
				// repeat on, this wraps to 0; with repeat off, it returns and fires no further
				// start events.
				if (isRepeating) {

					/**
					 * Repeat var ise animlimizde 0 indisinden basliyoruz
					 */
					targetIndex = 0;	
				} else {
					return;
				}
			}

			animatedView.startAnimation(animationList.get(targetIndex));

			// An animation with a duration of 300 ms and an offset of 100 ms schedules the next
			// step after 400 ms.
			animationChainHandler.postDelayed(animationChainRunner, animationList.get(targetIndex).getDuration() + animationList.get(targetIndex).getStartOffset());

			if (animationStartListener != null) {
				animationStartListener.onAnimationStart(targetIndex);
			}

			// Recorded only after the start listener runs, and only when an animation actually
			// started.
			currentAnimationIndex = targetIndex;
		}
	}
	
}
