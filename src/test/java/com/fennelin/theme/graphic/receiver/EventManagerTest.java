/*
 * Checks the EventManager singleton's dispatch. Listeners get the event name and value in
 * registration order, duplicate and unknown registrations are tolerated, and a listener may
 * unregister itself mid-dispatch.
 */
package com.fennelin.theme.graphic.receiver;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventManagerTest {
	/**
	 * The instance is shared across tests and keeps registrations, so each test uses its own event
	 * names.
	 */
	EventManager em = EventManager.getInstance();
	List<String> got = new ArrayList<>();
	EventListener a = (n, v) -> got.add("a" + n + v), b = (n, v) -> got.add("b" + n + v);

	@Test
	public void sendsToRegistered() {
		em.registerEvent("e1", a);
		em.registerEvent("e1", b);
		em.registerEvent("e2", b);
		em.sendEvent("e1", 7);
		em.unRegisterEvent("e1", a);
		em.sendEvent("e1", 8);
		assertEquals(Arrays.asList("ae17", "be17", "be18"), got);
	}

	@Test
	public void duplicatesAndUnknowns() {
		em.registerEvent("e3", a);
		em.registerEvent("e3", a);
		em.unRegisterEvent("e3", b);
		em.unRegisterEvent("none", a);
		em.sendEvent("none", 1);
		// Registered twice, a is still called once per send, and the single unregister below
		// removes it entirely. Removing an unregistered pair, or any pair under an unknown name,
		// and sending to an unknown name do nothing.
		em.sendEvent("e3", 1);
		em.unRegisterEvent("e3", a);
		em.sendEvent("e3", 2);
		assertEquals(Arrays.asList("ae31"), got);
	}

	@Test
	public void listenerMayUnregisterWhileDispatched() {
		EventListener once = new EventListener() {
			public void onEvent(String n, Object v) {
				em.unRegisterEvent(n, this);
				got.add("once" + v);
			}
		};
		em.registerEvent("e4", once);
		em.registerEvent("e4", b);
		em.sendEvent("e4", 1);
		em.sendEvent("e4", 2);
		// Removing itself during dispatch does not make b miss the first event; the second event
		// reaches only b.
		assertEquals(Arrays.asList("once1", "be41", "be42"), got);
	}
}
