/*
 * Hilt_CompanyPromoFragment casts its component to this type to inject itself.
 */
package com.jalralix.twins.company_promo;

public interface CompanyPromoComponent {
  void injectCompanyPromoFragment(CompanyPromoFragment fragment);
}
