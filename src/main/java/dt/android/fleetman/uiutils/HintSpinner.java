/*
 * Spinner that shows a hint row in place of an item until a value is picked. setAdapter wraps the
 * given adapter in a dynamic proxy, then forces the selected position to -1 through non-public
 * AdapterView methods. When the spinner asks the proxy for the view at a negative position, the
 * proxy inflates a row showing hintText. Every other adapter call is forwarded to the wrapped
 * adapter.
 */
package dt.android.fleetman.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import dt.android.fleetman.R;
import dt.commons.views.TypeFacedTextView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HintSpinner extends AppCompatSpinner {

    private String hintText = "select a value";


    /**
     * Invocation handler behind the proxy; it holds the wrapped adapter and the reflected getView
     * method that incoming calls are compared against.
     */
    protected class SpinnerAdapterProxy implements InvocationHandler {

        SpinnerAdapter obj;
        Method getView;

        SpinnerAdapterProxy(SpinnerAdapter obj) {
            this.obj = obj;
            try {
                this.getView = SpinnerAdapter.class.getMethod("getView", Integer.TYPE, View.class, ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] args)
                throws Throwable {

            try {
                // Only getView with a negative position is intercepted, and the && short-circuits
                // so args is cast only for getView calls. An InvocationTargetException is
                // unwrapped so callers see the adapter's own exception.
                return m.equals(getView) &&
                    (Integer)(args[0]) < 0 ?
                    getView((Integer)(args[0]), (View)args[1], (ViewGroup)args[2]) :
                    m.invoke(obj, args);

            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        View getView(int position, View convertView, ViewGroup parent)
                throws IllegalAccessException {
            if (position < 0) {
                final TypeFacedTextView v;
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // If no inflater is available, the passed convertView is returned unchanged, and
                // it may be null.
                if (inflater != null) {
                    convertView = inflater.inflate(R.layout.spinner_row_common, parent, false);
                    v = (TypeFacedTextView) convertView.findViewById(R.id.itemText);
                    if (hintText != null) {
                        v.setText(hintText);
                    }
                }
                return convertView;
            }
            return obj.getView(position, convertView, parent);
        }
    }

    /**
     * The proxy implements only the SpinnerAdapter interface and is created with the wrapped
     * adapter's class loader.
     */
    protected SpinnerAdapter newProxy(SpinnerAdapter obj) {
        return (SpinnerAdapter) java.lang.reflect.Proxy.newProxyInstance(
                obj.getClass().getClassLoader(),
                new Class[]{SpinnerAdapter.class},
                new SpinnerAdapterProxy(obj));
    }

    @Override
    public void setAdapter(SpinnerAdapter orig) {
        SpinnerAdapter proxy = newProxy(orig);
        super.setAdapter(proxy);
        try {
            // Setting both the next and the current selected position to -1 leaves the spinner
            // with no selection, so it asks the proxy for position -1, which becomes the hint row.
            // Any reflection failure is rethrown unchecked.
            final Method method = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            method.setAccessible(true);
            method.invoke(this, -1);

            final Method methodSelect = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            methodSelect.setAccessible(true);
            methodSelect.invoke(this, -1);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }


    public HintSpinner(Context context) {
        super(context);
    }

    public HintSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect the next time the hint row is built; null keeps the layout's own text.
     */
    public void setHintText(String text) {
        hintText = text;
    }


}
