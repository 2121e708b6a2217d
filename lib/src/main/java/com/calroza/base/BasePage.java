/*
 * Abstract page-object base on Selenium's LoadableComponent that exposes the WebDriver subclasses
 * assign through its public field.
 */
package com.calroza.base;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.LoadableComponent;

public abstract class BasePage extends LoadableComponent<BasePage> {
    
    public WebDriver driver;

    public WebDriver getDriver() {
        return driver;
    }
}
