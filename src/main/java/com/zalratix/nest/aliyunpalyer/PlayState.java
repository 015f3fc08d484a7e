/*
 * Enumerates the two playback states a player can be in, Playing and NotPlaying.
 */
package com.zalratix.nest.aliyunpalyer;

public enum PlayState {
    Playing, NotPlaying
}
