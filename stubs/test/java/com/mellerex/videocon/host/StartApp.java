package com.mellerex.videocon.host;

import com.mellerex.videocon.stub.engine.StandInEngine;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric, its Android host here (README: "Start the app"): the
 * stand-in servers, then the Application from the manifest and the launcher activity; the main
 * looper runs for videocon.run_seconds (5), then the texts on screen are printed and the screen
 * is written to target/screen.png. videocon.steps then does what a person would, one step after
 * another, each followed by a second of the looper: "tap ID" (a finger on the view), "type ID TEXT",
 * "code ID PHONE" (types the code the stand-in AS issued for PHONE), "callin NUMBER" (the stand-in
 * engine takes calls once the user is signed in), "wait SECONDS"; steps are separated by ";". IDs
 * are the id names of views on screen, in the activity's window or the popup windows and dialogs
 * over it; "ID#N" is the Nth view of that id, the topmost window's first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void start() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		host.run(Long.getLong("videocon.run_seconds", 5) * 1000);
		for (String step : System.getProperty("videocon.steps", "").split(";")) {
			String[] word = step.trim().split("\\s+", 3);
			View view = null;
			if (word.length > 1 && !word[0].equals("callin") && !word[0].equals("wait")) {
				String[] id = word[1].split("#");
				view = host.find(id[0], id.length > 1 ? Integer.parseInt(id[1]) : 1);
				if (view == null) {
					throw new AssertionError("[host] " + step.trim() + ": no view " + word[1] + " on the screen");
				}
			}
			switch (word[0]) {
			case "tap":
				host.tap(view);
				break;
			case "type":
				((TextView) view).setText(word[2]);
				break;
			case "code":
				for (int i = 0; i < 100 && AppHost.servers().codeFor(word[2]) == null; i++) {
					host.run(50);
				}
				((TextView) view).setText(AppHost.servers().codeFor(word[2]));
				break;
			case "callin":
				StandInEngine.callIn(word[1]);
				break;
			case "wait":
				host.run(Long.parseLong(word[1]) * 1000);
				break;
			default:
				continue;
			}
			System.out.println("[host] " + step.trim());
			host.run(1000);
		}
		System.out.println("[host] screen " + host.current().getClass().getSimpleName() + ":");
		System.out.print(host.screenText());
		host.screenshot(new File("target/screen.png"));
		System.out.println("[host] picture of the screen: target/screen.png");
	}
}
