package com.mellerex.videocon.host;

import com.mellerex.videocon.stub.engine.StandInEngine;

import android.app.Activity;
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
 * another, each followed by a second of the looper: "tap ID", "type ID TEXT", "code ID PHONE" (types
 * the code the stand-in AS issued for PHONE), "callin NUMBER" (the stand-in engine takes calls once
 * the user is signed in), "wait SECONDS"; steps are separated by ";", IDs are the views' id names.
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
			Activity top = host.current();
			View view = word.length < 2 ? null
					: top.findViewById(top.getResources().getIdentifier(word[1], "id", top.getPackageName()));
			switch (word[0]) {
			case "tap":
				view.performClick();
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
				for (long t = 0; t < Long.parseLong(word[1]) * 1000; t += 50) {
					host.run(0);
					Thread.sleep(50);
				}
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
