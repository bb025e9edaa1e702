// Stand-in for Sponge Mixin's CallbackInfo, handed to each @Inject handler call.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Empty in this stub; Mixin's CallbackInfo offers cancel() and isCancelled().
 */
public class CallbackInfo {
}
