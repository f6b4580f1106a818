/*
 * Runs an animated live wallpaper that loops numbered JPEG frames from the app's assets, scaled to
 * cover the screen, with an optional analog clock and date drawn over them. Each engine runs its
 * own redraw loop on the service's Handler: drawSomething draws one frame, then reposts itself
 * after speed milliseconds while the wallpaper is visible, and onVisibilityChanged starts or stops
 * that loop. Display settings are fields of the outer service, so every engine reads and writes
 * the same values. They are reloaded from default shared preferences at engine construction, on
 * each preference change and on each visibility change. The clock is drawn face first, then the
 * hour, minute and second hands, so the hands sit on top.
 */
package com.dorreno.zombie;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Also a preference listener, and its callback reloads the same settings as the engine's callback.
 */
public class ZombieLiveWallpaperService extends WallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Hour-hand length base is 25% of the shorter screen side, so on a 1080 px side at csize 1 the
	 * hand is 270 px long and 18 px wide.
	 */
	protected static final float indentPercent2 = 25.0f;
	protected static final float indentPercent = 5.0f;
	protected static final float sizePercent = 5.0f;

	/**
	 * Numerals are listed in the order drawFace meets them. Tick 0 points straight down and ticks
	 * advance toward the right edge, so index 0 is 6, index 3 (tick 15, right) is 3, and index 6
	 * (tick 30, top) is 12.
	 */
	private static final String[] A_NUMBERS = new String[]{
			"6", "5", "4", "3", "2", "1", "12", "11", "10", "9", "8", "7",
	};

	/**
	 * Hand lengths are a percent of the shorter side; 47.5% equals the face radius of 95% of half
	 * the side, so the second hand reaches the rim.
	 */
	private static final float lengthPercentH = 25.0f;
	private static final float lengthPercentM = 35.0f;
	private static final float lengthPercentS = 47.5f;

	/**
	 * Created in the service constructor and shared by all engines to schedule frames.
	 */
	private Handler handler = null;
	/**
	 * Number of the next asset frame to load, cycling from 1 to 125.
	 */
	public int icount = 1;
	// delay between frames
	public int speed = 50;
	/**
	 * Packed ARGB ints: fcolor is used for the face, numerals, date and hour/minute hands, and
	 * scolor for the second hand.
	 */
	private int fcolor, scolor;

	private boolean mNumerals = true;
	private boolean showclock = false;
	private boolean num = true;
	private boolean dat = true;
	/**
	 * Divisor applied to every clock size, so 2 halves the clock. It is parsed from a string
	 * preference, so it must hold a positive integer, or parsing or the integer division in
	 * drawFace fails.
	 */
	private int csize=1;

	public ZombieLiveWallpaperService() {
		handler = new Handler();
	}
	/**
	 * Every engine created here shares the service's settings fields and Handler.
	 */
	public WallpaperService.Engine onCreateEngine() {
		return new ZombieLiveWallpaperEngine();
	}
	public class ZombieLiveWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private boolean visible = false;
		private int[] _xTouched = new int[100];
		private int[] _yTouched = new int[100];
		private boolean _screenTouched = false;
		Random random = new Random();
		int po = 0;
		int[] fr = new int[100];
		// DRAW
		private final Runnable runnableSomething = new Runnable() {
			public void run() {
				drawSomething();
			}
		};

		public ZombieLiveWallpaperEngine() {

			// The stored value maps inversely to the frame delay: the default 50 gives 50 ms, and
			// a stored 80 gives 20 ms.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ZombieLiveWallpaperService.this);
			speed = 100 - (prefs.getInt("speed", 50));

			//Default Color
			fcolor = Color.rgb(255, 255, 255);
			scolor = Color.rgb(255, 0, 0);
			showclock = prefs.getBoolean("showclock", false);
			fcolor = prefs.getInt("ccolor", fcolor);
			scolor = prefs.getInt("scolor", scolor);
			num = prefs.getBoolean("num", true);
			dat = prefs.getBoolean("date", true);
			csize = Integer.parseInt(prefs.getString("csize", "1"));
			// Registering first means later edits update the fields. The call with a null key then
			// rereads everything, since the handler ignores the key.
			prefs.registerOnSharedPreferenceChangeListener(this);
			onSharedPreferenceChanged(prefs, null);
			// Touch events are delivered, but onTouchEvent only passes them to the base engine.
			setTouchEventsEnabled(true);
			for (int i = 0; i < 100; i++) {
				_xTouched[i] = -1;
				_yTouched[i] = -1;
				fr[i] = 0;
			}
		}
		// FRAME
		private void drawSomething() {
			int x;
			int y;
			// The canvas is unlocked and posted in finally, so the surface is released even if
			// drawing throws.
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			Paint mPaint_bm = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {
					x = canvas.getWidth();
					y = canvas.getHeight();

					// Frames come from the APK assets as "<icount>.jpg"; if opening fails, the
					// exception is swallowed and bitmap stays null.
					AssetManager assetManager = getBaseContext().getAssets();

					// string of number frame image
					String vFileName = Integer.toString(icount)+".jpg";

					// Advances after the file name is built, so frames play 1 through 125 and then
					// wrap back to 1.
					if (icount < 125) icount++; else icount=1;
					InputStream istr = null;
					Bitmap bitmap = null;
					try {
						istr = assetManager.open(vFileName, AssetManager.ACCESS_BUFFER);
						bitmap = BitmapFactory.decodeStream(istr);
						istr.close();
					} catch (IOException e) {
					}



					// scale the frame to cover the screen at a 3:5 aspect ratio, centred
					int xx = (int)(y/1.666666666666667);
					// xx is the width a 3:5 frame has at full screen height, and yy is its height at
					// full width. On 1080x1920, xx = 1152 > 1080, so the frame is scaled to 1152x1920
					// and shifted left by 36, cropping both sides equally.
					int yy = (int)(x*1.666666666666667);
					if (xx > x) {
						int summ = xx - x;
						int sum_end = summ/2;
						bitmap = Bitmap.createScaledBitmap(bitmap, xx, y, true);
						if (mPaint_bm == null) mPaint_bm = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
						if (canvas != null) canvas.drawBitmap(bitmap, -sum_end, 0, mPaint_bm);
					}
					else
					if (xx < x) {
						int summ = yy - y;
						int sum_end = summ/2;
						bitmap = Bitmap.createScaledBitmap(bitmap, x, yy, true);
						if (mPaint_bm == null) mPaint_bm = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
						if (canvas != null) canvas.drawBitmap(bitmap, 0, -sum_end, mPaint_bm);
					} else {
						// The screen matches 3:5 after truncation, so the frame is stretched to fit
						// with no offset.
						bitmap = Bitmap.createScaledBitmap(bitmap, x, y, true);
						if (mPaint_bm == null) mPaint_bm = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
						if (canvas != null) canvas.drawBitmap(bitmap, 0, 0, mPaint_bm);
					}
						if (showclock) {
							drawFace(canvas);
							drawHour(canvas);
							drawMinute(canvas);
							drawSecond(canvas);
						}
				}
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
			// Any queued frame is removed first so a direct call from onVisibilityChanged cannot
			// leave two loops running; the next frame is then scheduled only while visible.
			handler.removeCallbacks(runnableSomething);
			if (visible) {
				handler.postDelayed(runnableSomething, speed);
			}
		}

		/**
		 * Returns the x, y coordinate of a point that is length d from (cx, cy)
		 * at angle theta.
		 *
		 * @param th The angle from (cx, cy) to this point (in minutes)
		 * @param d	The length from (cx, cy) to this point
		 * @param cx The x origin coordinate
		 * @param cy The y origin coordinate
		 * @return A point with the correct x and y coordinates
		 */
		private Point getPoint(float th, int d, int cx, int cy) {
			// th counts sixtieths of a turn: th*6 gives degrees, and -90 makes 0 point straight up
			// on a screen where y grows downward. For example, th = 15 gives 0 degrees, the point
			// d pixels right of (cx, cy).
			double theta = Math.toRadians(th * 6 - 90);
			int x = cx + (int) (Math.cos(theta) * d);
			int y = cy + (int) (Math.sin(theta) * d);

			return new Point(x, y);
		}

		/**
		 * Draws the clock face.
		 * <p>
		 * This should be called first so that the other hands are drawn on top.
		 */
		public void drawFace(Canvas canvas) {
			// All clock sizes scale from the shorter side, so the face stays round in either
			// orientation.
			int MinSize = Math.min(canvas.getWidth(), canvas.getHeight());
			float size2 = (float) (MinSize * 5) / 1200/csize;
			//Draw the face
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(fcolor);
			paint.setStrokeWidth(size2);
			paint.setDither(true);
			paint.setStyle(Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			// The corner effect takes the first stroke width, before that width is replaced below.
			PathEffect pathEffect = new CornerPathEffect(paint.getStrokeWidth());
			paint.setPathEffect(pathEffect);

			float faceX = canvas.getWidth() / 2.0f;
			float faceY = canvas.getHeight() / 2.0f;
			// On a 1080 side: face radius 513, small ticks 27 long and every fifth tick 54 long,
			// all measured inward from the rim.
			float faceLength = (MinSize / 2.0f) * .95f/csize;
			float smallMarkerLength = (MinSize * sizePercent / 100) / 2/csize;
			float largeMarkerLength = (MinSize * sizePercent / 50) / 2/csize;

			// Integer division: 1080/96 = 11 px at csize 1, replacing the earlier 4.5.
			paint.setStrokeWidth(MinSize / 96 / csize);
			float faceLengthT = (MinSize / 2.0f) * .75f/csize;
			TextPaint textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			int textSize = (int) (0.08 * MinSize);
			textPaint.setTextSize(textSize/csize);
			textPaint.setColor(fcolor);

			// The date (dd-MM-yyyy) sits a quarter radius below the centre, with the full weekday
			// name under it; each string is centred on its measured bounds.
			if (dat) {
				Date nd = new Date();
				String weekday = (String) DateFormat.format("EEEE", nd);
				String dateText = new SimpleDateFormat("dd-MM-yyyy").format(nd);
				TextPaint textPaintD = new TextPaint();
				textPaintD.setAntiAlias(true);
				textSize = (int) (0.05 * MinSize);
				textPaintD.setTextSize(textSize / csize);
				textPaintD.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				textPaintD.setColor(fcolor);
				final Rect bounds2 = new Rect();
				textPaintD.getTextBounds(dateText, 0, dateText.length(), bounds2);
				canvas.drawText(dateText, faceX - bounds2.width() / 2, (faceLength / 4) + faceY + bounds2.height(), textPaintD);

				TextPaint textPaintW = new TextPaint();
				textPaintW.setAntiAlias(true);
				textSize = (int) ((0.05 * MinSize)/csize);
				textPaintW.setTextSize(textSize);
				textPaintW.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				textPaintW.setColor(fcolor);
				final Rect bounds = new Rect();
				textPaintW.getTextBounds(weekday, 0, weekday.length(), bounds);
				canvas.drawText(weekday, faceX - bounds.width() / 2, (faceLength / 4) + faceY + bounds2.height() + bounds.height(), textPaintW);
			}
			// Sixty ticks. Angle 0 points down because x uses sin and y uses cos, and increasing
			// angles move toward the right edge, then up. Every fifth tick is long and gets the
			// numeral A_NUMBERS[td / 5] at radius 405 on a 1080 side.
			for (int td = 0; td < 60; td++) {
				boolean fives = (td % 5 == 0);
				float angle = (float) (2 * Math.PI * (td / 60.0f));

				float lineStartX = (float) (faceX + (Math.sin(angle) * (faceLength - (fives ? largeMarkerLength : smallMarkerLength))));
				float lineStartY = (float) (faceY + (Math.cos(angle) * (faceLength - (fives ? largeMarkerLength : smallMarkerLength))));
				float lineEndX = (float) (faceX + (Math.sin(angle) * faceLength));
				float lineEndY = (float) (faceY + (Math.cos(angle) * faceLength));
				canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
				if (num) {
					float textx = (float) (faceX + (Math.sin(angle) * faceLengthT));
					float texty = (float) (faceY + (Math.cos(angle) * faceLengthT));
					if (fives) {
						String text = A_NUMBERS[td / 5];
						final Rect bounds = new Rect();
						textPaint.getTextBounds(text, 0, text.length(), bounds);
						// Half the text height is added because drawText's y is the baseline,
						// which centres the numeral vertically on the point.
						canvas.drawText(text, textx - bounds.width() / 2, (bounds.height() / 2) + texty, textPaint);
					}
				}
			}

			float size22 = (float) (MinSize * 5) / 500/csize;
			// The centre hub uses the numeral paint, which keeps the default fill style; its
			// radius is 10.8 on a 1080 side.
			canvas.drawCircle(faceX, faceY, size22, textPaint);
		}

		/**
		 * Draws the clock's hour hand.
		 */
		public void drawHour(Canvas canvas) {
			// Calendar.HOUR is 0 to 11 in local time; adding minutes/60 lets the hand creep
			// between hours, e.g. 3:30 gives 3.5.
			Calendar c = Calendar.getInstance();
			float ho = c.get(Calendar.HOUR);
			float mi = c.get(Calendar.MINUTE) / 60.0f;
			float hours = ho + mi;

			int MinSize = Math.min(canvas.getWidth(), canvas.getHeight());

			float sizeH2 = MinSize * indentPercent2 / 1500/csize;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(fcolor);
			paint.setStrokeWidth(sizeH2);
			paint.setDither(true);
			paint.setStyle(Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			PathEffect pathEffect = new CornerPathEffect(paint.getStrokeWidth());
			paint.setPathEffect(pathEffect);

			float radiusH = MinSize * indentPercent2 / 100/csize;
			// PI*(1 - 2h/12): h = 0 gives PI, which with x = sin and y = cos points straight up.
			// At 3.5 it gives 75 degrees, right of centre and slightly below.
			float thetaRadian = (float) (Math.PI * (hours / 12 * -2 + 1));

			float faceX = canvas.getWidth() / 2.0f;
			float faceY = canvas.getHeight() / 2.0f;
			float hourLengthX = (float) (faceX + (Math.sin(thetaRadian) * radiusH));
			float hourLengthY = (float) (faceY + (Math.cos(thetaRadian) * radiusH));
			canvas.drawLine(faceX, faceY, hourLengthX, hourLengthY, paint);

		}

		/**
		 * Draws the clock's minute hand.
		 */
		public void drawMinute(Canvas canvas) {
			// Whole minutes of the local time, so this hand jumps once a minute instead of creeping
			// like the hour hand.
			int minutes = Calendar.getInstance().get(Calendar.MINUTE);
			int MinSize = Math.min(canvas.getWidth(), canvas.getHeight());

			float sizeM = MinSize * lengthPercentM / 2500/csize;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(fcolor);
			paint.setStrokeWidth(sizeM);
			paint.setDither(true);
			paint.setStyle(Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			PathEffect pathEffect = new CornerPathEffect(paint.getStrokeWidth());
			paint.setPathEffect(pathEffect);

			float radiusM = MinSize * lengthPercentM / 100/csize;
			float thetaRadian = (float) (Math.PI * (minutes / 60f * -2 + 1));
			float faceX = canvas.getWidth() / 2.0f;
			float faceY = canvas.getHeight() / 2.0f;
			float minuteLengthX = (float) (faceX + (Math.sin(thetaRadian) * radiusM));
			float minuteLengthY = (float) (faceY + (Math.cos(thetaRadian) * radiusM));
			canvas.drawLine(faceX, faceY, minuteLengthX, minuteLengthY, paint);
		}

		/**
		 * Draws the clock's second hand.
		 */

		public void drawSecond(Canvas canvas) {
			// Whole seconds of the epoch clock, so the hand steps once per second even though
			// frames redraw every speed ms.
			long seconds = (System.currentTimeMillis() / 1000) % 60;
			int MinSize = Math.min(canvas.getWidth(), canvas.getHeight());
			// The thinnest hand, 8.55 px on a 1080 side, drawn in scolor.
			float sizeS = MinSize * lengthPercentS / 6000/csize;
			Paint paint2 = new Paint();
			paint2.setAntiAlias(true);
			paint2.setColor(scolor);
			paint2.setStrokeWidth(sizeS);
			paint2.setDither(true);
			paint2.setStyle(Style.STROKE);
			paint2.setStrokeJoin(Paint.Join.ROUND);
			paint2.setStrokeCap(Paint.Cap.ROUND);
			PathEffect pathEffect2 = new CornerPathEffect(paint2.getStrokeWidth());
			paint2.setPathEffect(pathEffect2);

			float radiusS = MinSize * lengthPercentS / 100/csize;
			float thetaRadian2 = (float) (Math.PI * (seconds / 60f * -2 + 1));
			float faceX = canvas.getWidth() / 2.0f;
			float faceY = canvas.getHeight() / 2.0f;

			float secondLengthX = (float) (faceX + (Math.sin(thetaRadian2) * radiusS));
			float secondLengthY = (float) (faceY + (Math.cos(thetaRadian2) * radiusS));
			canvas.drawLine(faceX, faceY, secondLengthX, secondLengthY, paint2);

		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Removes any queued frame so the loop stops with the engine.
			handler.removeCallbacks(runnableSomething);
			PreferenceManager.getDefaultSharedPreferences(ZombieLiveWallpaperService.this).unregisterOnSharedPreferenceChangeListener(this);
		}

		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// Stored so drawSomething knows whether to schedule the next frame.
			this.visible = visible;
			if (visible) {

				// Settings are reread before the first visible frame, and the drawSomething call
				// below restarts the loop.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ZombieLiveWallpaperService.this);
				speed = 100 - (prefs.getInt("speed", 50));
				showclock = prefs.getBoolean("showclock", false);
				fcolor = prefs.getInt("ccolor", fcolor);
				scolor = prefs.getInt("scolor", scolor);
				num = prefs.getBoolean("num", true);
				dat = prefs.getBoolean("date", true);
				csize = Integer.parseInt(prefs.getString("csize", "1"));
				drawSomething();
			} else {
				// Cancels pending frames; a frame already running won't reschedule because visible
				// is now false.
				handler.removeCallbacks(runnableSomething);
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ZombieLiveWallpaperService.this);
				speed = 100 - (prefs.getInt("speed", 50));
				showclock = prefs.getBoolean("showclock", false);
				fcolor = prefs.getInt("ccolor", fcolor);
				scolor = prefs.getInt("scolor", scolor);
				num = prefs.getBoolean("num", true);
				dat = prefs.getBoolean("date", true);
				csize = Integer.parseInt(prefs.getString("csize", "1"));
			}
		}
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
		}
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
									 float yOffsetStep, int xPixels, int yPixels) {

		}
		public void getData(){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ZombieLiveWallpaperService.this);
			speed = 100 - (prefs.getInt("speed", 50));
			showclock = prefs.getBoolean("showclock", false);
			fcolor = prefs.getInt("ccolor", fcolor);
			scolor = prefs.getInt("scolor", scolor);
			num = prefs.getBoolean("num", true);
			dat = prefs.getBoolean("date", true);
			csize = Integer.parseInt(prefs.getString("csize", "1"));
		}
		/**
		 * Ignores key and reloads every setting; the colors fall back to their current values when
		 * none is stored.
		 */
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			speed = 100 - (prefs.getInt("speed", 50));
			showclock = prefs.getBoolean("showclock", false);
			fcolor = prefs.getInt("ccolor", fcolor);
			scolor = prefs.getInt("scolor", scolor);
			num = prefs.getBoolean("num", true);
			dat = prefs.getBoolean("date", true);
			csize = Integer.parseInt(prefs.getString("csize", "1"));
		}
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		speed = 100 - (prefs.getInt("speed", 50));
		showclock = prefs.getBoolean("showclock", false);
		fcolor = prefs.getInt("ccolor", fcolor);
		scolor = prefs.getInt("scolor", scolor);
		num = prefs.getBoolean("num", true);
		dat = prefs.getBoolean("date", true);
		csize = Integer.parseInt(prefs.getString("csize", "1"));
	}
	@Override
	public void onCreate() {
		super.onCreate();
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}
}
