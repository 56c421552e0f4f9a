// Stand-in for the vivo ad SDK's error; the stand-in's init never fails.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
}
