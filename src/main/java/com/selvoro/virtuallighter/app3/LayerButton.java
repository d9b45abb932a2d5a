package com.selvoro.virtuallighter.app3;

import com.selvoro.particle.engine.Density;
import com.selvoro.particle.engine.Layer;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

/**
 * The lighter's button, placed by the layer's position: a drag moves it down, and at the
 * threshold it is pushed.
 */
public class LayerButton extends Layer {
	public enum Status {
		OPEN, PUSHED;
	}

	public interface OnButtonListener {
		void OnStatusChanged(Status status);
	}

	private static final float PUSH = 30; // drag in density units that pushes the button
	private Status status = Status.OPEN;
	private OnButtonListener onButtonListener;

	public LayerButton(ccColor4B color, String assetImage) {
		super(color, assetImage);
		// Drops the base class's placement, so the layer's position places the button.
		sprite.setPosition(CGPoint.ccp(0, 0));
	}

	public void setOnButtonListener(OnButtonListener onButtonListener) {
		this.onButtonListener = onButtonListener;
	}

	public Status getStatus() {
		return status;
	}

	public void setMoving(int dragPx) {
		if (status != Status.OPEN) return;
		float push = PUSH * Density.density;
		// Clamped to 0..push: an upward drag leaves it up, and a long drag stops at push.
		sprite.setPosition(CGPoint.ccp(0, -Math.min(Math.max(dragPx, 0), push)));
		// At density 2 it pushes at a 60 px drag, then ignores drags until reset.
		if (dragPx >= push) {
			status = Status.PUSHED;
			if (onButtonListener != null) onButtonListener.OnStatusChanged(status);
		}
	}

	public void reset() {
		sprite.setPosition(CGPoint.ccp(0, 0));
		status = Status.OPEN;
	}
}
