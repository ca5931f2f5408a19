package in.veltafen.dotballs;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
