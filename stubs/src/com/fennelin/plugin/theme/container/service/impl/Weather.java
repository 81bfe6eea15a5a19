// Stand-in for the lock-screen container's API: the weather it passes to a theme.
package com.fennelin.plugin.theme.container.service.impl;

public class Weather {

	/** The weather as display text. */
	public String weather;

	public Weather(String weather) {
		this.weather = weather;
	}
}
