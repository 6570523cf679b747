/*
 * Checkout screen contract. The presenter covers coupon checks, transaction and wallet updates,
 * order placement, delivery dates and slots, and wallet balance lookups, with every value passed
 * as a string. The view has one callback per shown result (promo code, delivery dates, slots and
 * wallet amount), plus showError for failures.
 */
package com.nordaza.mart.mvp.checkout;

import com.nordaza.mart.model.checkout.PromoCodeMainModel;
import com.nordaza.mart.model.checkout.WalletNewModel;
import com.nordaza.mart.model.slote.DeliveryDateResponse;
import com.nordaza.mart.model.slote.SloteMainResponseModel;

public interface CheckoutScreen {

	interface View {
		void showResponsePromocode(PromoCodeMainModel promoCodeMainModel);

		void showResponseDateSlote(DeliveryDateResponse deliveryDateResponse);

		void showResponseSlote(SloteMainResponseModel sloteMainResponseModel);

		void showWalletAmount(WalletNewModel walletNewModel);

		void showError(String s);
	}

	interface Presenter {
		void promocode(String couponCode, String totalPrice, String userId);
		/**
		 * The View declares no callback for transaction, wallet update or order placement results,
		 * only for the lookups below and errors.
		 */
		void createTransaction(String price, String userId, String txnId, String txnType, String responseBody, String status);
		void updateWallet(String userId, String price, String responseBody, String txnType, String txnId);
		void checkout(String orderStatus, String orderMethod, String userId, String addressId,
					  String deliveryDate, String state, String country, String totalPrice,
					  String deliveryOption, String deliveryPrice, String subPrice, String lngId, String couponId,
					  String transactionId, String couponDiscount, String latitude, String logitude, String society);
		void getSlote(String deliveryDate);
		void getDateSlote(String userId);
		void getWalletAmountByUserId(String userId);
	}
}
