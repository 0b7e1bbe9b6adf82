package com.caldetor.options;

/**
 * Marker for the listeners of GenericAd wrappers; each channel declares its own callbacks.
 */
public interface GenericAdListener {
}
