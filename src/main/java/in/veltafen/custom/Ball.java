/*
 * Holds the state of a moving ball: position, velocity, rotation and a collision Circle that
 * update keeps at the position. update does nothing while the ball is IDLE. Otherwise it spins the
 * ball and, once clicked, times how long until it may be removed.
 */
package in.veltafen.custom;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Ball extends Group {
	public float RADIUS = 5;
	public static final float SPEED = 10;
	Vector2 Bottom_Left = new Vector2(0f, 0f);
	Vector2 Top_Left = new Vector2(0f, 36.75f);
	Vector2 position = new Vector2();
	Vector2 acceleration = new Vector2(0, 0);
	Vector2 velocity = new Vector2(2.5f, 3.5f);
	State state = State.IDLE;
	boolean click;
	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}

	Circle circle;
	public float getRADIUS() {
		return RADIUS;
	}

	public void setRADIUS(float radius) {
		RADIUS = radius;
	}

	float stateTime = 0, rotation, removetime;
	int color;
	boolean isRemovable, print;
	int c = 0;

	@Override
	public float getRotation() {
		return rotation;
	}

	@Override
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public enum State {
		IDLE, RUNNING
	}

	public Ball(Vector2 position, int color) {
		this.color = color;
		// Keeps the caller's Vector2 itself, so later changes the caller makes to it move the
		// ball.
		this.position = position;
		circle = new Circle(position.x, position.y, RADIUS);
	}

	public Circle getCircle() {
		return circle;
	}

	public Vector2 getPosition() {
		return position;
	}

	public Vector2 getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector2 velocity) {
		this.velocity = velocity;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public void setPosition(Vector2 position) {
		this.position = position;
	}

	public float getStateTime() {
		return stateTime;
	}

	public void setStateTime(float stateTime) {
		this.stateTime = stateTime;
	}

	public void update(float delta) {
		if (state != State.IDLE) {
			// Spins at 100 degrees per second and resets to 0 past 360; at delta 0.016 that is 1.6
			// degrees a frame.
			rotation += 100 * delta;
			if (rotation > 360) {
				rotation = 0;
			}
			if (isClick()) {
				removetime += delta;

			}
			// After two seconds of clicked running time the ball is flagged removable, and nothing
			// here clears that flag.
			if (removetime >= 2) {
				isRemovable = true;
			}
			// Re-syncing here is what carries setPosition or setRADIUS changes into the circle,
			// but only while the ball is running.
			circle.set(position.x, position.y, RADIUS);

		}
	}

}
