/*
 * Creates a javax.crypto KeyAgreement for the given algorithm name. It uses the given provider, or
 * the platform's provider lookup when provider is null.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

public final class KeyAgreementFactory implements KeyAgreementProvider {
    @Override
    public final Object getKeyAgreement(String type, Provider provider) throws GeneralSecurityException {
        return provider == null ? KeyAgreement.getInstance(type) : KeyAgreement.getInstance(type, provider);
    }
}
