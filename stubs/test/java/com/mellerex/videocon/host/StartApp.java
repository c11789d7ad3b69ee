package com.mellerex.videocon.host;

import com.mellerex.videocon.stub.engine.StandInEngine;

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
 * is written to target/screen.png. With videocon.call_in=<number>, that number then calls in (the
 * stand-in engine takes calls once the user is signed in) and the looper runs 2 s more.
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
		if (System.getProperty("videocon.call_in") != null) {
			StandInEngine.callIn(System.getProperty("videocon.call_in"));
			host.run(2000);
		}
		System.out.println("[host] screen " + host.current().getClass().getSimpleName() + ":");
		System.out.print(host.screenText());
		host.screenshot(new File("target/screen.png"));
		System.out.println("[host] picture of the screen: target/screen.png");
	}
}
