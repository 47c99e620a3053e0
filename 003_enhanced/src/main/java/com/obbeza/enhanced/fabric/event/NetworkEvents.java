/*
 * Two connection events, each array-backed: posting goes through the invoker, which makes the same
 * call on each registered listener.
 */
package com.obbeza.enhanced.fabric.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2901;

/**
 * Connection events the mod posts from its mixins; every registered listener is called in order.
 */
public class NetworkEvents {
  /**
   * With no listener registered the loop never runs, so posting DISCONNECT does nothing.
   */
  public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, listeners -> () -> {
    for (Disconnect listener : listeners) {
      listener.onDisconnect();
    }
  });

  /**
   * Each listener gets the same login packet object that was posted.
   */
  public static final Event<LoginSuccess> LOGIN_SUCCESS = EventFactory.createArrayBacked(LoginSuccess.class, listeners -> packet -> {
    for (LoginSuccess listener : listeners) {
      listener.onLoginSuccess(packet);
    }
  });

  @FunctionalInterface
  public interface Disconnect {
    void onDisconnect();
  }

  @FunctionalInterface
  public interface LoginSuccess {
    void onLoginSuccess(class_2901 packet);
  }
}
