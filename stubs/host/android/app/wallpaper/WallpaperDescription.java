// Stand-in for an Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
// method signatures. The SDK 35 framework the host runs lacks it, and WallpaperManager can't load
// on the host without it; nothing calls it.
package android.app.wallpaper;

/**
 * Has no fields or methods, unlike the Android 16 class of this name.
 */
public final class WallpaperDescription {
}
