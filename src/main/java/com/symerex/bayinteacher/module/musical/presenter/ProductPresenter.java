/*
 * Both methods call the same searchStoreCategory request. loadProductDetail always asks for page
 * "1" and passes the whole model on. loadProducts asks for the given page and passes on only its
 * product list, together with a hasMore flag.
 */
package com.symerex.bayinteacher.module.musical.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.module.musical.goods.CategoryDetailModel;
import com.symerex.bayinteacher.module.musical.goods.ProductListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the category detail and the paged product list for ProductView. A failed detail load is
 * dropped; a failed product page reaches the view as an empty page that keeps load-more open.
 */
public class ProductPresenter {

    ProductView view;

    public ProductPresenter(ProductView view) {
        this.view = view;
    }

    /**
     * The id given here is sent in the category position of the request.
     */
    public void loadProductDetail(String product_id) {
        ApiClient.INSTANCE.getService().searchStoreCategory(product_id, "1").compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<CategoryDetailModel>() {
            @Override
            public void onSuccess(CategoryDetailModel model) {
                view.onProductDetailLoaded(model);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    public void loadProducts(String category_id, int page) {
        ApiClient.INSTANCE.getService().searchStoreCategory(category_id, String.valueOf(page)).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<CategoryDetailModel>() {
            @Override
            public void onSuccess(CategoryDetailModel model) {
                try {
                    // hasMore is 1 only when the index differs from the total and is not above it:
                    // "2" of "5" gives 1, "5" of "5" gives 0, and "6" of "5" gives 0. A
                    // non-numeric value or a null productList throws, the exception is printed,
                    // and the view receives nothing for this page.
                    int hasMore = !model.productList.pageIndex.equals(model.productList.pageTotal) && Integer.parseInt(model.productList.pageIndex) <= Integer.parseInt(model.productList.pageTotal) ? 1 : 0;
                    view.onProductsLoaded(model.productList.list, hasMore);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }


            }

            @Override
            public void onFailure(String code, String msg) {
                // An empty list rather than null is passed, so the view can append it without a
                // null check.
                view.onProductsLoaded(new ArrayList<ProductListModel.ProductItem>(), 1);
            }
        });
    }

    public interface ProductView {
        void onProductsLoaded(List<ProductListModel.ProductItem> products, int hasMore);

        void onProductDetailLoaded(CategoryDetailModel categoryDetailModel);
    }
}
