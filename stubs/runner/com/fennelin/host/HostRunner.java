// Stand-in for the lock-screen container: run under Robolectric, it loads a theme, draws its frames into a
// 720x1280 bitmap, passes it the container's events and touches from a script, and prints its requests.
// Start: mvn test -Dtest=HostRunner -Dscript=FILE [-Dtheme=CLASS]
package com.fennelin.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.fennelin.plugin.theme.container.callback.ContainerCallback;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.theme.graphic.gl.Director;
import com.fennelin.theme.graphic.gl.GDirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostRunner {

	private GDirector director;
	private SurfaceView surface;
	private final Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(frame);

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script");
		if (script == null || script.isEmpty()) {
			throw new IllegalArgumentException("no script: -Dscript=FILE");
		}
		Context ctx = RuntimeEnvironment.getApplication();
		PhoneDecoder.register(ctx);
		Class<?> theme = Class.forName(System.getProperty("theme", "com.fennelin.ls.theme.theme_minions.ThemeMinionsDirector"));
		System.out.println("host: theme " + theme.getAnnotation(Director.ThemeName.class).value());
		director = (GDirector) theme.getConstructor(Context.class).newInstance(ctx);
		director.setCallback(new ContainerCallback() {
			@Override
			public void unlock() {
				// Only prints the request; per ContainerCallback the container dismisses the lock
				// screen, but here the theme keeps running and the script goes on.
				System.out.println("host: unlock");
			}

			@Override
			public void startAct(StartActRequest request) {
				// Only prints the request's name; no SMS inbox or call history is opened.
				System.out.println("host: startAct " + request.name());
			}
		});
		surface = new SurfaceView(ctx);
		surface.setOnTouchListener(director);
		director.onSurfaceCreated(surface);
		for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				System.out.println("> " + line);
				command(line.split("\\s+", 2)[0], line.contains(" ") ? line.split("\\s+", 2)[1] : "");
			}
		}
	}

	private void command(String cmd, String arg) throws Exception {
		String[] a = arg.split("\\s+");
		switch (cmd) {
			case "resume": director.onResume(); break;
			case "pause": director.onPause(); break;
			case "release": director.release(); break;
			case "time": director.onTimeChange(); break;
			case "weather": director.onWeatherChange(new Weather(arg)); break;
			case "battery": director.onBatteryChange(a[0], Boolean.parseBoolean(a[1])); break;
			case "calls": director.missedCall(Integer.parseInt(a[0])); break;
			case "msgs":
				List<LockMissedMsg.MsgBean> beans = new ArrayList<LockMissedMsg.MsgBean>();
				for (int i = Integer.parseInt(a[0]); i > 0; i--) {
					beans.add(new LockMissedMsg.MsgBean());
				}
				director.missedMsg(beans);
				break;
			case "frames": frames(Long.parseLong(a[0])); break;
			case "tap":
				touch(MotionEvent.ACTION_DOWN, a[0], a[1]);
				touch(MotionEvent.ACTION_UP, a[0], a[1]);
				break;
			case "drag":
				float y1 = Float.parseFloat(a[1]), y2 = Float.parseFloat(a[2]);
				touch(MotionEvent.ACTION_DOWN, a[0], a[1]);
				for (int i = 1; i <= 10; i++) {
					touch(MotionEvent.ACTION_MOVE, a[0], String.valueOf(y1 + (y2 - y1) * i / 10));
					frames(20);
				}
				touch(MotionEvent.ACTION_UP, a[0], a[2]);
				break;
			case "shot":
				drawFrame();
				try (FileOutputStream out = new FileOutputStream(arg)) {
					frame.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("host: wrote " + arg);
				break;
			default: throw new IllegalArgumentException("unknown command: " + cmd);
		}
	}

	/** Draws frames for the given real time, about 30 a second. */
	private void frames(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			drawFrame();
			Thread.sleep(33);
		}
	}

	private void drawFrame() {
		frame.eraseColor(Color.BLACK);
		director.drawFrame(canvas);
	}

	private void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}
}
