/*
 * Holds a single Selenium WebDriver, given at construction and returned as is by the getter.
 */
package com.quameto.automation.core.model;

import org.openqa.selenium.WebDriver;

public class Browser {

	private WebDriver driver;

	public Browser(WebDriver driver) {
		this.driver = driver;
	}

	public WebDriver getDriver() {
		return driver;
	}
}
