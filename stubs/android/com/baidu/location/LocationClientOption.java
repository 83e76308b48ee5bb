package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client options (the SDK is not served by any registry).
 * The stand-in LocationService takes its fix from a setting, so it needs no options.
 */
public class LocationClientOption {
}
