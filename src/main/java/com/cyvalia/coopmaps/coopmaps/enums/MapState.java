/*
 * Map phases; JoinMap treats QUEUE and COUNTDOWN as queued and LIVE as started.
 */
package com.cyvalia.coopmaps.coopmaps.enums;

public enum MapState {
    QUEUE,
    COUNTDOWN,
    LIVE;
}
