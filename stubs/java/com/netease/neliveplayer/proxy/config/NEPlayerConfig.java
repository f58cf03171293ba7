// Stand-in for the video player SDK's private configuration (not served): the app sets no fields.
package com.netease.neliveplayer.proxy.config;

public class NEPlayerConfig {
}
