package unnamed;

import kotlinx.coroutines.Dispatchers;

/** The default dispatcher (kotlinx's Dispatchers.Default), and the local default that names it. */
public final class DispatcherHolder {
    public static final Dispatcher defaultDispatcher = new Dispatcher(Dispatchers.getDefault());
    public static final DispatcherHolder INSTANCE = new DispatcherHolder();

    private DispatcherHolder() {
    }
}
