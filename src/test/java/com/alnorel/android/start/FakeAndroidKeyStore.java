/*
 * Gives Robolectric an "AndroidKeyStore" JCA provider, with a key store and an AES key generator
 * that both share one in-memory alias map. A key generated from a KeyGenParameterSpec is put into
 * that map under the spec's alias, and the key store then finds it by alias like any other entry.
 * Only secret keys are held: certificate lookups answer null or false, and nothing is loaded or
 * stored.
 */
package com.alnorel.android.start;

import android.security.keystore.KeyGenParameterSpec;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Robolectric has no "AndroidKeyStore" JCA provider, which the app's token store
 * (EncryptedSharedPreferences with MasterKeys) needs. This one keeps AES keys in memory, made by
 * the JDK's own AES key generator, under the alias the KeyGenParameterSpec names.
 */
public final class FakeAndroidKeyStore extends Provider {

    /**
     * Static, so generator and key store instances share it; ConcurrentHashMap rejects null, so a
     * null alias throws NullPointerException.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    /**
     * The provider name must be "AndroidKeyStore" for KeyStore.getInstance("AndroidKeyStore") to
     * find it. The services are registered by class name, so the nested classes are public with
     * no-argument constructors that the JCA can instantiate.
     */
    private FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "In-memory AndroidKeyStore for tests");
        put("KeyStore.AndroidKeyStore", KeyStoreImpl.class.getName());
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }

    /** Each Robolectric sandbox has its own framework classes, so its own provider. */
    static void install() {
        // Security.addProvider adds nothing when a provider of that name is already installed, so
        // the old one is removed first to put this sandbox's class in place.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new FakeAndroidKeyStore());
    }

    /**
     * Only a KeyGenParameterSpec is accepted, because the key's alias comes from it; engineInit
     * with a spec must come before engineGenerateKey.
     */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("Needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("Needs a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("Needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE keeps this lookup from resolving to this provider's own
                // "KeyGenerator.AES"; if SunJCE is absent, the exception surfaces as
                // IllegalStateException.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                // The spec's size is used when positive, otherwise 256: a spec of 128 gives a
                // 128-bit key, and one of 0 gives 256.
                aes.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                SecretKey key = aes.generateKey();
                // A new key under an existing alias replaces the old one.
                KEYS.put(spec.getKeystoreAlias(), key);
                return key;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Answers from the shared map, so any instance sees keys made by the generator or set through
     * it.
     */
    public static final class KeyStoreImpl extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No date is kept, so a present alias reports the time of the call.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The password and chain are ignored; only the key is kept.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the map's live key set, which is weakly consistent under concurrent
            // changes.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * A no-op, so keys never leave memory.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * A no-op, so load(null) succeeds and the map keeps whatever it already holds.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
