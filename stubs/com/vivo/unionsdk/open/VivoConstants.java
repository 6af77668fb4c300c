// Stand-in for the vivo union SDK (not part of this project).
package com.vivo.unionsdk.open;

public final class VivoConstants {

    public enum JumpType {
        FORUM
    }

    private VivoConstants() {
    }
}
