package com.alderia.kernel.web.bean;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;

/**
 * Clase para obtener mensajes para mostrar al usuario
 *
 */
@ManagedBean(name = "messageBean")
@RequestScoped
public class MessageBean extends AbstractManagedBean implements Serializable {
	private static final long serialVersionUID = 3765171956721424965L;

	/**
     * Determina si hay mensaje o no (segun la vision del usuario).
     * @return true si hay mensaje, false si no.
     */
    public boolean isError() {
        // Any entry in the message list makes this true, whatever its content or severity.
        return !getCurrentContext().getMessageList().isEmpty();
    }
}
