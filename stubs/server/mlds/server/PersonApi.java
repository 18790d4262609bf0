package mlds.server;

/** Addresses of the replacement server for one part of the app (see MldsServer). */
class PersonApi {

    static void register(MldsServer s) {
    }
}
