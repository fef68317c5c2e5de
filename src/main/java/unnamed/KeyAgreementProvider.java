package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Returns, as an Object, what matches a type name and Provider, or throws
 * GeneralSecurityException.
 */
public interface KeyAgreementProvider {

    Object getKeyAgreement(String type, Provider provider) throws GeneralSecurityException;
}
