/*
 * Adapts a plain Future to a CompletableFuture so that further steps can be chained on its result.
 */
package com.cyvalia.coopmaps.coopmaps.utils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureUtil {

    /**
     * The future is waited for on another thread, so the caller's thread is never blocked.
     */
    public static <T> CompletableFuture<T> makeCompletableFuture(Future<T> future) {
        // It is returned as is, so no pool thread has to wait on it.
        if(future instanceof CompletableFuture) {
            return (CompletableFuture<T>) future;
        }
        return CompletableFuture.supplyAsync(() -> {
            try {
                return future.get();
            } catch (InterruptedException | ExecutionException e) {
                // Unwraps ExecutionException so that dependants see the task's own failure; an
                // interrupt is wrapped as it is.
                throw new CompletionException(e instanceof ExecutionException ? e.getCause() : e);
            }
        });
    }
}
