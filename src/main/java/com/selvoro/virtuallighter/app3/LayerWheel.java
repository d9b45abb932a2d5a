package com.selvoro.virtuallighter.app3;

import com.selvoro.particle.engine.Density;
import com.selvoro.particle.engine.Layer;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

/**
 * The lighter's wheel, placed by the layer's position: a drag turns it, and each whole step passed
 * since the last report is reported; a step turned back and forth is reported again.
 */
public class LayerWheel extends Layer {
	public enum Status {
		OPEN, BLOCKED;
	}

	public interface OnWheelListener {
		void OnWheelTurnedStep(int steps);
	}

	private static final float STEP = 10; // drag in density units per step
	private static final float STEP_ROTATION = 30; // degrees per step
	private Status status = Status.OPEN;
	private OnWheelListener onWheelListener;
	private int step; // whole steps of the drag at the last report

	public LayerWheel(ccColor4B color, String assetImage) {
		super(color, assetImage);
		sprite.setPosition(CGPoint.ccp(0, 0));
	}

	public void setOnWheelListener(OnWheelListener onWheelListener) {
		this.onWheelListener = onWheelListener;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setMoving(int dragPx) {
		if (status != Status.OPEN) return;
		// Example: density 2 and a 45 px drag give 2.25 steps, turning the sprite 67.5 degrees.
		float steps = dragPx / (STEP * Density.density);
		sprite.setRotation(steps * STEP_ROTATION);
		// floor rather than a cast, so -0.5 steps becomes -1, not 0.
		int stepNow = (int) Math.floor(steps);
		if (stepNow > step && onWheelListener != null) onWheelListener.OnWheelTurnedStep(stepNow - step);
		// Stored even when lower, so turning back and forth reports the same step again.
		step = stepNow;
	}

	public void reset() {
		sprite.setRotation(0);
		step = 0;
		status = Status.OPEN;
	}
}
