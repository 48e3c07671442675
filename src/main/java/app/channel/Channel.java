/*
 * Holds a provider, a key, an engine and one cipher store built at construction, and hands them
 * out to sessions. Each openSession call wraps that store in a new Cipher2 for the given spec,
 * then copies the other three fields onto a new Session.
 */
package app.channel;

import app.provider.Provider;

import app.spec.Spec;

import app.session.Session;

import app.cipher.Cipher2;
import app.cipher.Options;
import app.cipher.Mode;
import app.cipher.Store;

import app.crypto.Params;
import app.crypto.Callback;
import app.crypto.ProcessException;
import app.crypto.Key;
import app.crypto.Algorithm;

public final class Channel {
  public final Provider provider;
  public final Key params;
  public final Algorithm engine;
  public final Store store;

  public Channel(Provider provider, Callback params, Params cipherParams, Options options) {
    this.provider = provider;
    this.params = params;

    // The store gets the default mode and the given cipher parameters once, and this single
    // instance is reused by every session.
    Store codec = new Store();
    codec.mode = Mode.DEFAULT;
    codec.params = cipherParams;
    this.store = codec;

    this.engine = options;
  }

  public final Session openSession(Spec spec) throws ProcessException {
    final var codec = store;
    // Each session gets its own Cipher2, but all of them wrap the same store.
    final var cipher = new Cipher2(codec, spec);
    Session session = new Session();
    session.provider = provider;
    session.params = params;
    session.cipher = cipher;
    session.engine = engine;
    return session;
  }
}
