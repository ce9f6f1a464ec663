/*
 * Holds a product type set through a builder; build() refuses a null type and passes the builder
 * itself to the constructor, which copies the value.
 */
package app.billing;

public final class QueryProductDetailsParams {

	private final String productType;

	QueryProductDetailsParams(Builder builder, kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
		// Copied once here, so later setProductType calls on the same builder leave this instance
		// unchanged.
		this.productType = builder.productType;
	}

	public final String getProductType() {
	  return this.productType;
	}

	public static Builder newBuilder() {
		return new Builder(null);
	}

	/**
	 * The builder used to create an instance of {@link QueryProductDetailsParams}.
	 */
	public static class Builder {
		private String productType;

		Builder(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {

		}

	  public QueryProductDetailsParams build() {
		  // Only null is rejected; an empty string passes.
		  if (this.productType == null) {
              throw new IllegalArgumentException("Product type must be set");
          }
          return new QueryProductDetailsParams(this, null);
      }

	  public Builder setProductType(final String productType) {
	    this.productType = productType;
	    return this;
	  }
	}
}
