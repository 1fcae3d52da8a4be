// Stand-in for Fabric Loader's VersionParsingException.
package net.fabricmc.loader.api;

public class VersionParsingException extends Exception {
    public VersionParsingException(Throwable cause) { super(cause); }
}
