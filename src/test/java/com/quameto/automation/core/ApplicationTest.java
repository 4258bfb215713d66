/*
 * Checks that Application keeps browser and session state per thread. Within one thread, the first
 * browser set stays and a later one is ignored. Another thread sees null for both, and starting a
 * session again gives an empty one.
 */
package com.quameto.automation.core;

import static org.junit.Assert.*;

import com.quameto.automation.core.model.Browser;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.openqa.selenium.WebDriver;

public class ApplicationTest {

	/**
	 * Runs the call on a new thread and blocks on get until it ends, so lookups see that thread's
	 * state only; a thrown exception surfaces as ExecutionException.
	 */
	private static <T> T inOtherThread(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		new Thread(task).start();
		return task.get();
	}

	private static Browser browser() {
		// A dynamic proxy answers every WebDriver call with null, so no real browser starts.
		return new Browser((WebDriver) Proxy.newProxyInstance(WebDriver.class.getClassLoader(), new Class<?>[] { WebDriver.class }, (p, m, a) -> null));
	}

	@Test
	public void keepsTheFirstBrowserOfEachThread() throws Exception {
		Browser first = browser();
		Application.SetBrowser(first);
		Application.SetBrowser(browser());
		assertSame(first, Application.getBrowser());
		assertNull(inOtherThread(Application::getBrowser));
	}

	@Test
	public void keepsANewSessionPerThread() throws Exception {
		Application.startSession();
		Application.getSession().put("user", "ana");
		assertEquals("ana", Application.getSession().getString("user"));
		assertNull(inOtherThread(Application::getSession));
		Application.startSession();
		assertTrue(Application.getSession().isEmpty());
	}
}
