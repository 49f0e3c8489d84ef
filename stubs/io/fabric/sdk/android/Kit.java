// Stand-in for Fabric's kit base type.
package io.fabric.sdk.android;

public abstract class Kit {}
