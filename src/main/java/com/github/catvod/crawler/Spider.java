/*
 * destroy does nothing here, so a crawler without cleanup need not override it.
 */
package com.github.catvod.crawler;

/**
 * Base class of the site crawlers; a crawler overrides what it needs.
 */
public class Spider {

    public void destroy() {
    }
}
