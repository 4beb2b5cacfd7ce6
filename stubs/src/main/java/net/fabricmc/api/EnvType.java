// Stand-in for the Fabric loader's environment type.
package net.fabricmc.api;

/**
 * The side a class belongs to.
 */
public enum EnvType {
    /**
     * SERVER, which Fabric's EnvType also has, is left out.
     */
    CLIENT
}
