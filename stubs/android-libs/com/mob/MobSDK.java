// Stand-in for MobSDK (com.mob.MobSDK): records whether the user granted the privacy policy the
// sign-in SDK needs.
package com.mob;

public class MobSDK {

    private static boolean policyGranted;

    /** Records the user's answer; callback (com.mob.OperationCallback in the SDK) is not called. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
