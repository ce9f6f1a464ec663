package app.billing;

/**
 * A container holding a purchase token.
 */
public final class ConsumeParams {

  private String purchaseToken;

  /**
   * The argument is ignored; the token is assigned only by the builder after construction.
   */
  ConsumeParams(AbstractBillingRequest b) {

  }

  public static Builder newBuilder() {
    return new Builder(null);
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  /**
   * The builder used to create an instance of {@link ConsumeParams}
   */
  public static final class Builder {

    private String purchaseToken;

    Builder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public ConsumeParams build() {
      String token = this.purchaseToken;
      // A null token is rejected, so every built instance returns a non-null purchase token.
      if (token == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      ConsumeParams result = new ConsumeParams(null);
      result.purchaseToken = token;
      return result;
    }

    /**
     * Sets the purchase token.
     *
     * @param purchaseToken the token to use.
     */
    public Builder setPurchaseToken(String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }
  }
}
