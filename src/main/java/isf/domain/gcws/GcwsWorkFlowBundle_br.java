/*
 * Maps workflow error codes "-1" to "-25" to messages for the _br bundle suffix through
 * ListResourceBundle. ResourceBundle lookup calls getContents, which returns the static table
 * declared below it, and a caller reads one text with getString on the code string, for example
 * getString("-6").
 */
package isf.domain.gcws;

import java.util.ListResourceBundle;

/**
 * Declared non-final, so it can be subclassed. Lookup needs only getContents plus the methods it
 * inherits from ResourceBundle.
 */
public class GcwsWorkFlowBundle_br 
        extends ListResourceBundle 
{
	/**
	 * Returns the field declared further down. Static fields are set when the class is
	 * initialized, before any instance exists, so the array is already built when this runs.
	 */
	public Object[][] getContents() 
	{
	    // Returns the same array on every call, not a copy. Keys outside "-1" to "-25" throw
	    // MissingResourceException unless a parent bundle has them.
	    return contents;
	}
	
	/*
	 * Implementacion de los mensajes de error
	 */
	static final Object[][] contents = 
		{
		{
		            	"-1",
		            	"Erro desconhecido"
		},
		{
		            	"-2",
		            	"Não foi inicializado o objeto"   
		},
		{
		            	"-3",
		            	"Propiedade errônea"
		},
		{
		            	"-4",
		            	"Erro na inicialização"
		},
		{
		            	"-5",
		            	"URL errônea"
		},
		{
		            	"-6",
		            	"Servidor não disponível"
		},
		{
		            	"-7",
		            	"Erro lançando diagrama"
		},
		{
		            	"-8",
		            	"Erro parando diagrama"
		},
		{
		            	"-9",
		            	"Erro registrando workitem"
		},
		{
		            	"-10",
		            	"Erro obtendo workitem"
		},
		{
		            	"-11",
		            	"Erro liberando workitem"
		},
		{
		            	"-12",
		            	"Erro obtendo informação"
		},
		{
		            	"-13",
		            	"Erro pré-registrando tarefa"
		},
		{
		            	"-14",
		            	"Não existe atividade seguinte"
		},
		{
		            	"-15",
		            	"Erro inicializando a fila"
		},
		{
		            	"-16",
		            	"Erro enfileirando tarefa atrasada"
		},
		{
		            	"-17",
		            	"Erro inicializando a rotina de tarefas atrasadas"
		},
		{
		            	"-18",
		            	"Erro atrasando tarefa"
		},
		{
		            	"-19",
		            	"Erro inicializando o diagrama"
		},
		{
		            	"-20",
		            	"Não se encontra a classe"
		},
		{
		            	"-21",
		            	"Acesso ilegal, classe não acessível"
		},
		{
		            	"-22",
		            	"Erro na instanciação dinâmica"
		},
		{
		            	"-23",
		            	"Acesso ilegal, classe não acessível"
		},
		{
		            	"-24",
		            	"Thread interrompido"
		},
		{
		            	"-25",
		            	"Não é possível encontrar o arquivo de recursos"
		}
	
        };
}
