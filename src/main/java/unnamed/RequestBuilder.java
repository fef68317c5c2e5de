/*
 * Chainable ad-request contract: each setter returns a RequestBuilder, and build() produces the
 * AdResult.
 */
package unnamed;

public interface RequestBuilder extends ResultSource<AdResult> {

    public RequestBuilder setAdTargeting( AdTargeting adTargeting );

    public RequestBuilder setRequestConfig( AdRequestConfig requestConfig );

    public RequestBuilder setExtras( AdRequestExtras extras );

    public RequestBuilder setContentFilter( AdContentFilter contentFilter );

    public AdResult build();
}
