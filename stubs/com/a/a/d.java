// Stand-in for the particle effect library: a burst is a few copies of one drawable that move off
// from the emitter over the activity's content view, fade out over timeToLive, and are removed.
package com.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class d {
	/** The running burst's animator. */
	public ValueAnimator g;
	/** This stand-in schedules nothing, so it stays null. */
	public Timer h;

	private final Activity activity;
	private final int maxParticles;
	private final int drawableId;
	private final long timeToLive;
	private Interpolator interpolator;
	private boolean spread;
	private boolean rotate;

	public d(Activity activity, int maxParticles, int drawableId, long timeToLive) {
		this.activity = activity;
		this.maxParticles = maxParticles;
		this.drawableId = drawableId;
		this.timeToLive = timeToLive;
	}

	/** Particles turn as they move. */
	public void a() {
		rotate = true;
	}

	public d b() {
		return this;
	}

	public d c() {
		return this;
	}

	/** Particles move off in every direction rather than upward only. */
	public void d() {
		spread = true;
	}

	public void e() {
	}

	public d f() {
		return this;
	}

	public void a(Interpolator movement) {
		interpolator = movement;
	}

	public void a(com.a.a.b.a modifier) {
	}

	public void a(com.a.a.b.c initializer) {
	}

	/** Sends one burst of up to count particles from the middle of emitter. */
	public void a(View emitter, int count) {
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		int[] from = new int[2];
		int[] origin = new int[2];
		emitter.getLocationInWindow(from);
		content.getLocationInWindow(origin);
		final float startX = from[0] - origin[0] + emitter.getWidth() / 2f;
		final float startY = from[1] - origin[1] + emitter.getHeight() / 2f;
		final float reach = Math.max(content.getWidth(), content.getHeight()) / 2f;
		final Random random = new Random();
		final int n = Math.min(count, maxParticles);
		final float[] dx = new float[n];
		final float[] dy = new float[n];
		final ArrayList<ImageView> particles = new ArrayList<ImageView>();
		for (int i = 0; i < n; i++) {
			double angle = spread ? random.nextDouble() * 2 * Math.PI : Math.PI * (1 + random.nextDouble());
			float speed = reach * (0.3f + 0.7f * random.nextFloat());
			dx[i] = (float) Math.cos(angle) * speed;
			dy[i] = (float) Math.sin(angle) * speed;
			ImageView particle = new ImageView(activity);
			particle.setImageResource(drawableId);
			content.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			particles.add(particle);
		}
		g = ValueAnimator.ofFloat(0f, 1f);
		g.setDuration(timeToLive);
		if (interpolator != null) {
			g.setInterpolator(interpolator);
		}
		g.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				float t = (Float) animator.getAnimatedValue();
				for (int i = 0; i < n; i++) {
					ImageView particle = particles.get(i);
					particle.setX(startX - particle.getWidth() / 2f + dx[i] * t);
					particle.setY(startY - particle.getHeight() / 2f + dy[i] * t);
					particle.setAlpha(1f - t);
					if (rotate) {
						particle.setRotation(360f * t);
					}
				}
			}
		});
		g.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				for (ImageView particle : particles) {
					content.removeView(particle);
				}
			}
		});
		g.start();
	}

	/** Cancels the effect: the running burst ends and its particles are removed. */
	public void g() {
		if (g != null) {
			g.cancel();
		}
	}
}
