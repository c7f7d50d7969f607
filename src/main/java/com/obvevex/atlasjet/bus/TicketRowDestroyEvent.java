package com.obvevex.atlasjet.bus;

/**
 * Kart açıldığında diğer tüm kartların destroy edilmesini sağlar.
 */
public class TicketRowDestroyEvent {
    public int targetFragmentConstant;

    /**
     * The constant names the target fragment that receivers compare against.
     */
    public TicketRowDestroyEvent(int targetFragmentConstant) {
        this.targetFragmentConstant = targetFragmentConstant;
    }
}
