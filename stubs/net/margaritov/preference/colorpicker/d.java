// Stand-in for the colour picker preference library (net.margaritov.preference.colorpicker),
// written from the app's callers: the listener told of the chosen colour. Local only.
package net.margaritov.preference.colorpicker;

public interface d {
    void a(int color);
}
