package mlds.server;

/** Addresses of the replacement server for one part of the app (see MldsServer). */
class LiveApi {

    static void register(MldsServer s) {
    }
}
