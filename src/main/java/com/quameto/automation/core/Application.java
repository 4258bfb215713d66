/*
 * Keeps shared test state: each thread's browser and JSON session live in thread-locals, while
 * every added browser also goes into one list whose drivers a shutdown hook quits. One HTTP
 * transaction is shared by all threads. getBrowser returns null on a thread until addBrowser or
 * SetBrowser runs there, and getSession returns null until startSession runs.
 */
package com.quameto.automation.core;

import com.quameto.automation.core.model.Browser;
import com.quameto.automation.core.model.HttpTransaction;

import io.vertx.core.json.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

import org.openqa.selenium.WebDriver;

public class Application {

	private static ThreadLocal<Browser> browserThreadLocal = new ThreadLocal<>();
	/**
	 * Copy-on-write lets threads add browsers while the hook iterates a snapshot.
	 */
	private static List<Browser> storedDrivers 			= new CopyOnWriteArrayList<>();
	/**
	 * Not per thread: the last setHttpTransaction call from any thread wins.
	 */
	private static HttpTransaction http;
	private static ThreadLocal<JsonObject> sessionThreadLocal = new ThreadLocal<>();
	
	// Quit every browser that was opened when the JVM shuts down
	static {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			storedDrivers.stream().forEach(s -> s.getDriver().quit());
		}));
	}
	
	@FunctionalInterface
	public static interface CustomHandler {

		public void handle(WebDriver driver, ScriptObjectMirror sm, Consumer<Boolean> completeCallback, Consumer<String> addAssertionCallback);
		
	}
	
	public static void addBrowser(Browser browser) {
		storedDrivers.add(browser);
		browserThreadLocal.set(browser);
	}
	
	public static Browser getBrowser() {
		return browserThreadLocal.get();
	}
	
	public static void SetBrowser(Browser b) {
		// Only the thread's first browser is kept; later calls are ignored.
		if (getBrowser() == null) {
			addBrowser(b);
		}
	}

	public static void setHttpTransaction(HttpTransaction http) {
		Application.http = http;
	}

	public static HttpTransaction getHttpTransaction() {
		return http;
	}
	
	public static void startSession() {
		sessionThreadLocal.set(new JsonObject());
	}
	
	public static JsonObject getSession() {
		return sessionThreadLocal.get();
	}
}
